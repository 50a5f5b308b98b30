/*
 * Robolectric tests place stock orders through the trade menu and check their effect on the
 * account, not just the answer text. Before and after each action they read account state with
 * TradeScreen's static helpers: cash, holding, and ask with a numbered request. The private
 * `status` and `frozen` helpers wrap two of those requests to read an order's status and the
 * frozen balance. Form steps go through the inherited `trade` helper, which enters a code and
 * price, returns the buyable or sellable amount, and confirms an amount. The cancel test also
 * sends a counter order directly, so that an open order fills while the cancel is pending.
 */
package com.wellebex.winner.application.widget.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.hsactivity.HomeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Stock orders from the trade menu (buy 1-21-4-1, sell 1-21-4-2, cancel 1-21-4-19) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StockOrdersTest extends TradeLoginTest {
	@Test
	public void buyThroughTheLastPriceFillsThenSellFills() throws Exception {
		// Cash and holding are read first so later checks compare against this account state
		// rather than fixed values.
		double cash = TradeScreen.cash();
		double held = TradeScreen.holding("600000");
		trade.openMenu("1-21-4-1");
		// The first bottom button must have a dark background, luminance below 0.2.
		assertTrue(HomeScreen.groundLuminance(((ViewGroup) trade.view(R.id.bottom_btn_layout)).getChildAt(0)) < 0.2f);
		// The available-amount row is hidden on the buy form; the fund subscription form below
		// shows it.
		assertFalse(trade.view(R.id.ke_yong_row).isShown());
		String buyable = trade.enter("600000", "20.00");
		assertTrue(buyable, Long.parseLong(buyable) > 0);
		// the step buttons move the price by what they read
		trade.button("+0.01").performClick();
		trade.button("-0.1").performClick();
		// 20.00 plus 0.01 minus 0.1 gives 19.91, so each step button moved the price by its own
		// label.
		assertEquals("19.91", trade.text(R.id.price_et));
		String result = trade.confirm("100");
		assertTrue(result, result.contains("委托成功,委托编号："));
		assertEquals(held + 100, TradeScreen.holding("600000"), 0.001);
		assertTrue(TradeScreen.cash() < cash);

		cash = TradeScreen.cash();
		trade.openMenu("1-21-4-2");
		// The sellable amount must equal the holding after the buy; selling 300 of it then leaves
		// held + 100 - 300 = held - 200.
		assertEquals(String.valueOf((long) held + 100), trade.enter("600000", "1.00"));
		result = trade.confirm("300");
		assertTrue(result, result.contains("委托成功,委托编号："));
		assertEquals(held - 200, TradeScreen.holding("600000"), 0.001);
		assertTrue(TradeScreen.cash() > cash);
	}

	@Test
	public void anOpenOrderIsCancelledAndOneFilledMeanwhileIsNot() throws Exception {
		trade.openMenu("1-21-4-1");
		// Both buys at 5.00 stay open; the second is kept for the case of an order that fills
		// during its cancel.
		String open = openBuy();
		String filled = openBuy();
		trade.openMenu("1-21-4-19");
		trade.tapRowAsking(open);
		String result = TradeScreen.confirmLatest();
		assertTrue(result, result.contains("撤单委托提交成功"));
		assertEquals("6", status(open));
		// After the first order is cancelled, only the second open buy stays frozen: 100 shares at
		// 5.00 is 500.
		assertEquals(500, frozen(), 0.001);

		// The row is tapped but the cancel is not confirmed yet, so the fill below happens while
		// the cancel question is open.
		trade.tapRowAsking(filled);
		// Meanwhile the order fills: a sell that answers it (its number as confer_no) reaches the stand-in.
		TradeScreen.ask(302, "stock_code", "600000", "exchange_type", "1", "stock_account", "A100010011",
				"entrust_bs", "2", "entrust_prop", "0", "entrust_price", "5.00", "entrust_amount", "100", "confer_no", filled);
		assertEquals("8", status(filled));
		result = TradeScreen.confirmLatest();
		// Confirming after the fill must be refused with the fully-filled answer.
		assertTrue(result, result.contains("已全部成交，不能撤单"));
	}

	@Test
	public void fixedPriceBuyAndSellFill() throws Exception {
		double held = TradeScreen.holding("600000");
		trade.openMenu("1-21-4-26");
		// The fixed-price forms work like the ordinary buy and sell forms: a positive buyable
		// amount, and a round trip of 100 that restores the holding.
		assertTrue(Long.parseLong(trade.enter("600000", "20.00")) > 0);
		String result = trade.confirm("100");
		assertTrue(result, result.contains("委托成功,委托编号："));
		assertEquals(held + 100, TradeScreen.holding("600000"), 0.001);
		trade.openMenu("1-21-4-28");
		assertEquals(String.valueOf((long) held + 100), trade.enter("600000", "1.00"));
		result = trade.confirm("100");
		assertTrue(result, result.contains("委托成功,委托编号："));
		assertEquals(held, TradeScreen.holding("600000"), 0.001);
	}

	@Test
	public void listedFundIsSubscribedAndRedeemed() throws Exception {
		// The frozen balance is read first because the subscription is checked by how much it
		// freezes, not by a holding change.
		double frozen = frozen();
		double held = TradeScreen.holding("161725");
		trade.openMenu("1-21-4-17");
		((EditText) home.index.findViewById(R.id.code_name_et)).setText("161725");
		assertTrue(trade.await(R.id.ke_yong_tv).length() > 0);
		assertTrue(trade.view(R.id.ke_yong_row).isShown());
		assertTrue(Long.parseLong(trade.await(R.id.sell_buy_tv)) > 1000);
		String result = trade.confirm("1000");
		assertTrue(result, result.contains("委托成功,委托编号："));
		// The 1000 subscription adds exactly 1000 to the frozen balance.
		assertEquals(frozen + 1000, frozen(), 0.001);
		trade.openMenu("1-21-4-18");
		((EditText) home.index.findViewById(R.id.code_name_et)).setText("161725");
		// The redeemable amount must equal the whole holding read at the start.
		assertEquals(String.valueOf((long) held), trade.await(R.id.sell_buy_tv));
		result = trade.confirm("1000");
		assertTrue(result, result.contains("委托成功,委托编号："));
		assertEquals(held - 1000, TradeScreen.holding("161725"), 0.001);
	}

	@Test
	public void newShareQuotaIsShownFromTheMarketValueHeld() throws Exception {
		trade.openMenu("1-21-4-32");
		((EditText) home.index.findViewById(R.id.code_name_et)).setText("600000");
		// 1000 per 10000 of Shanghai shares held (about 17000 here).
		assertEquals("1000", trade.await(R.id.market_quota_et));
	}

	@Test
	public void aRiskWarningShareIsBoughtOnceTheAgreementIsSigned() throws Exception {
		trade.openMenu("1-21-4-1");
		// Above the stand-in's last price (3.20 at the open, drifting by the hour), so the buy fills.
		trade.enter("600777", "4.00");
		((EditText) home.index.findViewById(R.id.amount_et)).setText("100");
		// Resetting dialogs makes getLatestDialog return the notice raised by this click, then the
		// agreement opened from it.
		ShadowDialog.reset();
		home.index.findViewById(R.id.ok_btn).performClick();
		HomeScreen.idle(2);
		AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("风险警示股票通知", Shadows.shadowOf(notice).getTitle().toString());
		notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		HomeScreen.idle(2);
		AlertDialog agreement = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("风险警示协议签署", Shadows.shadowOf(agreement).getTitle().toString());
		agreement.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// This waits up to 100 idle steps until a dialog other than the agreement is the latest
		// one, which should be the order confirmation that confirmLatest accepts.
		for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == agreement; i++) {
			HomeScreen.idle(1);
		}
		String result = TradeScreen.confirmLatest();
		assertTrue(result, result.contains("委托成功,委托编号："));
		assertEquals(100, TradeScreen.holding("600777"), 0.001);
	}

	@Test
	public void newSharesAreSubscribedWithinTheQuotaAndPaidOnlyOnceAllotted() throws Exception {
		double cash = TradeScreen.cash();
		trade.openMenu("1-21-4-32");
		trade.enter("732001", "12.50");
		assertEquals("1000", trade.await(R.id.market_quota_et));
		String result = trade.confirm("2000");
		// A subscription of 2000 exceeds the quota of 1000 and is refused; the 1000 that follows
		// is accepted.
		assertTrue(result, result.contains("申购数量超过申购额度1000"));
		String no = openBuyNo(trade.confirm("1000"));
		assertEquals("2", status(no));
		// Unchanged cash and a zero frozen balance show that the accepted subscription took no
		// money before allotment.
		assertEquals(cash, TradeScreen.cash(), 0.001);
		assertEquals(0, frozen(), 0.001);
	}

	@Test
	public void aWarrantIsExercisedIntoItsShares() throws Exception {
		double cash = TradeScreen.cash();
		double held = TradeScreen.holding("600000");
		trade.openMenu("1-21-4-15");
		((EditText) home.index.findViewById(R.id.code_name_et)).setText("580001");
		// the form shows 0 until the exercisable quantity comes
		for (int i = 0; i < 100 && "0".equals(trade.text(R.id.sell_buy_tv)); i++) {
			HomeScreen.idle(1);
		}
		// The exercisable quantity of 5000 appears only after polling, since the field reads 0
		// until it loads.
		assertEquals("5000", trade.text(R.id.sell_buy_tv));
		assertEquals("委托成功！", trade.confirm("1000"));
		assertEquals(4000, TradeScreen.holding("580001"), 0.001);
		assertEquals(held + 1000, TradeScreen.holding("600000"), 0.001);
		// Exercising 1000 warrants leaves 4000, adds 1000 shares, and costs 5000 in cash, 5.00 per
		// share.
		assertEquals(cash - 5000, TradeScreen.cash(), 0.001);
	}

	@Test
	public void aWarrantExerciseConfirmClosedWithBackLeavesOkUsable() throws Exception {
		trade.openMenu("1-21-4-15");
		((EditText) home.index.findViewById(R.id.code_name_et)).setText("580001");
		for (int i = 0; i < 100 && "0".equals(trade.text(R.id.sell_buy_tv)); i++) {
			HomeScreen.idle(1);
		}
		((EditText) home.index.findViewById(R.id.amount_et)).setText("1000");
		String shown = trade.tap(R.id.ok_btn);
		assertTrue(shown, shown.contains("行权数量：1000"));
		// Cancelling the dialog closes it as the back key would, and the OK button must then be
		// enabled again.
		trade.dialog().cancel();
		HomeScreen.idle(2);
		assertTrue(trade.view(R.id.ok_btn).isEnabled());
	}

	@Test
	public void aStructuredFundIsSplitIntoItsClassesAndMergedBack() throws Exception {
		trade.openMenu("1-21-4-24");
		((EditText) home.index.findViewById(R.id.code_name_et)).setText("161725");
		// Splitting 2000 of the 3000 held leaves 1000 and gives 1000 of each class, half of the
		// amount each.
		assertEquals("3000", trade.await(R.id.sell_buy_tv));
		String result = trade.confirm("2000");
		assertTrue(result, result.contains("委托成功,委托编号："));
		assertEquals(1000, TradeScreen.holding("161725"), 0.001);
		assertEquals(1000, TradeScreen.holding("150269"), 0.001);
		assertEquals(1000, TradeScreen.holding("150270"), 0.001);
		trade.openMenu("1-21-4-25");
		((EditText) home.index.findViewById(R.id.code_name_et)).setText("161725");
		// The mergeable amount of 2000 counts both class holdings; merging them restores 3000 and
		// empties class 150269.
		assertEquals("2000", trade.await(R.id.sell_buy_tv));
		result = trade.confirm("2000");
		assertTrue(result, result.contains("委托成功,委托编号："));
		assertEquals(3000, TradeScreen.holding("161725"), 0.001);
		assertEquals(0, TradeScreen.holding("150269"), 0.001);
	}

	/** Buys 100 600000 at 5.00, below the last price, so the order stays open; returns its number. */
	private String openBuy() throws Exception {
		// A price of 5.00 is below the last price, so the buy stays open until a cancel or a
		// matching sell.
		trade.enter("600000", "5.00");
		return openBuyNo(trade.confirm("100"));
	}

	/** The entrust number of a successful order's answer. */
	private static String openBuyNo(String result) {
		assertTrue(result, result.contains("委托成功,委托编号："));
		// The regex keeps the digits after the number label and drops the rest; for example,
		// "委托成功,委托编号：10023" gives "10023".
		return result.replaceAll("^.*委托编号：(\\d+).*$", "$1").trim();
	}

	private static String status(String entrustNo) {
		// Request 401 is filtered by entrust number, and setIndex(0) moves to the first row before
		// the status is read.
		TablePacket order = TradeScreen.ask(401, "entrust_no", entrustNo);
		order.setIndex(0);
		return order.getInfoByParam("entrust_status");
	}

	private static double frozen() {
		// Request 405 is filtered by money type 0, and the frozen balance is read from its first
		// row.
		TablePacket funds = TradeScreen.ask(405, "money_type", "0");
		funds.setIndex(0);
		return Double.parseDouble(funds.getInfoByParam("frozen_balance"));
	}
}
