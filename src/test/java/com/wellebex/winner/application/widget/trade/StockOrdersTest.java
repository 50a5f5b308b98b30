package com.wellebex.winner.application.widget.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.hsactivity.HomeScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Stock orders from the trade menu (buy 1-21-4-1, sell 1-21-4-2, cancel 1-21-4-19) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StockOrdersTest {
	private HomeScreen home;
	private TradeScreen trade;

	@Before
	public void setUp() throws Exception {
		home = HomeScreen.start();
		home.tradeLogin("10001001", "111111");
		trade = new TradeScreen(home);
	}

	@After
	public void tearDown() {
		HomeScreen.stop();
	}

	@Test
	public void buyThroughTheLastPriceFillsThenSellFills() throws Exception {
		double cash = TradeScreen.cash();
		double held = TradeScreen.holding("600000");
		trade.openMenu("1-21-4-1");
		String buyable = trade.enter("600000", "20.00");
		assertTrue(buyable, Long.parseLong(buyable) > 0);
		String result = trade.confirm("100");
		assertTrue(result, result.contains("委托成功,委托编号："));
		assertEquals(held + 100, TradeScreen.holding("600000"), 0.001);
		assertTrue(TradeScreen.cash() < cash);

		cash = TradeScreen.cash();
		trade.openMenu("1-21-4-2");
		assertEquals(String.valueOf((long) held + 100), trade.enter("600000", "1.00"));
		result = trade.confirm("300");
		assertTrue(result, result.contains("委托成功,委托编号："));
		assertEquals(held - 200, TradeScreen.holding("600000"), 0.001);
		assertTrue(TradeScreen.cash() > cash);
	}

	@Test
	public void anOpenOrderIsCancelledAndOneFilledMeanwhileIsNot() throws Exception {
		trade.openMenu("1-21-4-1");
		String open = openBuy();
		String filled = openBuy();
		trade.openMenu("1-21-4-19");
		trade.tapRowAsking(open);
		String result = TradeScreen.confirmLatest();
		assertTrue(result, result.contains("撤单委托提交成功"));
		assertEquals("6", status(open));
		assertEquals(500, frozen(), 0.001);

		trade.tapRowAsking(filled);
		// Meanwhile the order fills: a sell that answers it (its number as confer_no) reaches the stand-in.
		TradeScreen.ask(302, "stock_code", "600000", "exchange_type", "1", "stock_account", "A100010011",
				"entrust_bs", "2", "entrust_prop", "0", "entrust_price", "5.00", "entrust_amount", "100", "confer_no", filled);
		assertEquals("8", status(filled));
		result = TradeScreen.confirmLatest();
		assertTrue(result, result.contains("已全部成交，不能撤单"));
	}

	/** Buys 100 600000 at 5.00, below the last price, so the order stays open; returns its number. */
	private String openBuy() throws Exception {
		trade.enter("600000", "5.00");
		String result = trade.confirm("100");
		assertTrue(result, result.contains("委托成功,委托编号："));
		return result.replaceAll("^.*委托编号：(\\d+).*$", "$1").trim();
	}

	private static String status(String entrustNo) {
		TablePacket order = TradeScreen.ask(401, "entrust_no", entrustNo);
		order.setIndex(0);
		return order.getInfoByParam("entrust_status");
	}

	private static double frozen() {
		TablePacket funds = TradeScreen.ask(405, "money_type", "0");
		funds.setIndex(0);
		return Double.parseDouble(funds.getInfoByParam("frozen_balance"));
	}
}
