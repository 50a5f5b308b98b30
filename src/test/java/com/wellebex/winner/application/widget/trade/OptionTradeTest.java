/*
 * Robolectric tests drive the option screens through the `trade` helper and `home` screen
 * inherited from TradeLoginTest, logged in with the account given to the superclass constructor.
 * Most tests first open a position with the private `order` helper, which fills the order form for
 * contract 10005001 of 510050 and submits it by the button's text. Later steps open query,
 * exercise or lock screens by menu id and assert on the answer returned or the text shown. A test
 * that needs a position opens its own rather than relying on another test.
 */
package com.wellebex.winner.application.widget.trade;

import static org.junit.Assert.assertTrue;


import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.hsactivity.HomeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Options (1-21-24) on the option account, from the trade menu, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OptionTradeTest extends TradeLoginTest {
	/**
	 * The two values are the login the superclass uses; later checks, such as the 20000 lockable
	 * units of 510050, depend on that account's holdings.
	 */
	public OptionTradeTest() {
		super("40001001", "555555");
	}

	@Test
	public void optionOrderIsTakenAndAClosingOrderBeyondTheHoldingIsRefused() throws Exception {
		String answer = order("买入开仓", "1");
		assertTrue(answer, answer.startsWith("委托成功. 委托编号:"));
		// Only 1 contract was bought, so a closing sell of 5 exceeds the holding and must be
		// refused.
		answer = order("卖出平仓", "5");
		assertTrue(answer, answer.contains("可卖数量不足"));
	}

	@Test
	public void contractBoughtIsHeldAndExercised() throws Exception {
		order("买入开仓", "1");
		trade.open("1-21-24-2-3");
		String shown = trade.awaitShown("10005001");
		// The holding list must show the bought contract and no line that is 50ETF alone.
		assertTrue(shown, shown.contains("10005001") && !shown.contains("50ETF\n"));
		trade.open("1-21-24-1-2");
		trade.type(R.id.trade_code, "510050");
		android.widget.Spinner contracts = (android.widget.Spinner) home.index.findViewById(R.id.trade_contract);
		// The contract spinner fills asynchronously after the code is typed, so this polls for up
		// to 100 idle steps until a contract is selected; without one, the confirmation checked
		// below could not name the contract.
		for (int i = 0; i < 100 && contracts.getSelectedItem() == null; i++) {
			HomeScreen.idle(1);
		}
		trade.type(R.id.trade_amount, "1");
		String confirm = trade.tap(R.id.trade_submit);
		assertTrue(confirm, confirm.contains("合约代码:10005001\r\n"));
		// tap only brings up the confirmation text; dismissing it leaves the form filled so submit
		// can send the order and return its answer.
		trade.dialog().dismiss();
		String answer = trade.submit(R.id.trade_submit);
		assertTrue(answer, answer.startsWith("委托成功. 委托编号:"));
	}

	@Test
	public void secondContractTakesItsOwnPrice() throws Exception {
		order("买入开仓", "1");
		trade.type(R.id.trade_code, "510050");
		trade.type(R.id.trade_contract, "10005002");
		String name = trade.await(R.id.trade_name);
		// 10005002 (a put) is quoted near 0.05, 10005001 (the call bought before) near 0.12.
		String price = trade.text(R.id.trade_price);
		// Polls for up to 200 idle steps until the price is non-empty and below 0.1. The length
		// check keeps parseDouble from throwing on an empty field, and the field may first still
		// hold the earlier contract's price.
		for (int i = 0; i < 200 && (price.length() == 0 || Double.parseDouble(price) >= 0.1); i++) {
			HomeScreen.idle(1);
			price = trade.text(R.id.trade_price);
		}
		assertTrue(name + " " + price, name.equals("50ETF沽12月2500") && Double.parseDouble(price) < 0.1);
	}

	@Test
	public void sellOpenIsHeldAsAShortBesideTheLong() throws Exception {
		// Buying 2 first means the later sell-open of 1 must show up as a separate short row, not
		// as a reduction of the long position.
		order("买入开仓", "2");
		String answer = order("卖出开仓", "1");
		assertTrue(answer, answer.startsWith("委托成功. 委托编号:"));
		trade.open("1-21-24-2-3");
		String shown = trade.awaitShown("义务仓\n");
		assertTrue(shown, shown.contains("权利仓\n") && shown.contains("义务仓\n"));
	}

	@Test
	public void transferableExercisableAndContractQueriesShowTheirOwnTables() throws Exception {
		order("买入开仓", "1");
		// Each pair is a menu id and a text its table must show; none of the three may show 已成, so
		// a list of orders shown instead would fail.
		String[][] screens = {{"1-21-24-1-4", "510050"}, {"1-21-24-2-1", "权利仓"}, {"1-21-24-2-2", "10005001"}};
		for (String[] screen : screens) {
			trade.open(screen[0]);
			String shown = trade.awaitShown(screen[1]);
			assertTrue(shown, shown.contains(screen[1]) && !shown.contains("已成"));
		}
	}

	/**
	 * An order on contract 10005001 of 510050 from the T-quote order form, a buy above the quoted price and a sell
	 * below it, so it fills (at the last price) though the price moves before it reaches the stand-in.
	 */
	private String order(String action, String amount) throws Exception {
		trade.open("1-21-24-1-1");
		trade.type(R.id.trade_code, "510050");
		trade.type(R.id.trade_contract, "10005001");
		trade.await(R.id.trade_name);
		// await blocks until the quote arrives, so parseDouble sees a filled field.
		double quoted = Double.parseDouble(trade.await(R.id.trade_price));
		// A buy is priced at 1.5 times the quote and a sell at 0.5 times, formatted to four
		// decimals. For example, a quote of 0.1200 gives a buy at 0.1800 and a sell at 0.0600, far
		// enough from the quote to fill even if the price drifts.
		trade.type(R.id.trade_price, String.format("%.4f", quoted * (action.startsWith("买") ? 1.5 : 0.5)));
		trade.type(R.id.trade_amount, amount);
		// The action text doubles as the label of the form's buy or sell button.
		return trade.submit(trade.button(action));
	}

	@Test
	public void coveredSecuritiesAreLockedAndALockBeyondTheHoldingIsRefused() throws Exception {
		trade.open("1-21-24-1-3");
		trade.type(R.id.trade_code, "510050");
		String lockable = trade.await(R.id.trade_available_buy_amount);
		// startsWith accepts the amount with or without decimals.
		assertTrue(lockable, lockable.startsWith("20000"));
		trade.type(R.id.trade_amount, "10000");
		String answer = trade.submit(R.id.trade_submit);
		assertTrue(answer, answer.startsWith("划转成功. 委托编号:"));

		// The code is typed again and the available amount awaited, so the second lock uses a
		// fresh form whose 30000 exceeds the 20000 held.
		trade.type(R.id.trade_code, "510050");
		trade.await(R.id.trade_available_buy_amount);
		trade.type(R.id.trade_amount, "30000");
		answer = trade.submit(R.id.trade_submit);
		assertTrue(answer, answer.contains("超过可用数量"));

		// Clearing toasts first means a null latest toast shows that the query screen raised no
		// error.
		org.robolectric.shadows.ShadowToast.reset();
		trade.open("1-21-24-2-5");
		String shown = trade.awaitShown("510050");
		String refused = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
		assertTrue(refused, refused == null && shown.contains("510050"));
	}
}
