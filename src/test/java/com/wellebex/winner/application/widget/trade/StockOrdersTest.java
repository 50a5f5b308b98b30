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
	public void anOpenOrderIsCancelled() throws Exception {
		double cash = TradeScreen.cash();
		trade.openMenu("1-21-4-1");
		trade.enter("600000", "5.00");
		String result = trade.confirm("200");
		assertTrue(result, result.contains("委托成功,委托编号："));
		String no = result.replaceAll("^.*委托编号：(\\d+).*$", "$1").trim();
		trade.openMenu("1-21-4-19");
		trade.tapRowAsking(no);
		result = TradeScreen.confirmLatest();
		assertTrue(result, result.contains("撤单委托提交成功"));
		TablePacket order = TradeScreen.ask(401, "entrust_no", no);
		order.setIndex(0);
		assertEquals("6", order.getInfoByParam("entrust_status"));
		assertEquals(cash, TradeScreen.cash(), 0.001);
	}
}
