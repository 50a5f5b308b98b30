/*
 * Drives OTC funds, ETFs, the money fund and the cash product through the trade helper inherited
 * from TradeLoginTest, checking each answer and the cash, shares or lists shown before and after.
 * Some tests seed accounts or orders directly with TradeScreen.ask, passing a function number and
 * key-value pairs, then check that the screens show them. Helpers reread figures by leaving a form
 * and opening it again, find a table row's action button by a cell's text, and walk the cancel
 * buttons of 1-21-5-5 until one names the wanted order. Order numbers are taken by stripping every
 * non-digit from an answer, so those answers must contain no other digits.
 */
package com.wellebex.winner.application.widget.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.hsactivity.HomeScreen;
import com.wellebex.winner.application.widget.base.WinnerDialog;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** OTC funds (1-21-5-*), ETFs (1-21-13-*) and the cash product (1-21-17-*), from the trade menu against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FundTradeTest extends TradeLoginTest {
	@Test
	public void fundAboveTheRiskLevelAsksFirstBoughtSharesRedeemedNotBeyondHoldingUsedPurchaseNotCancelled() throws Exception {
		// Fund 161022 is above the account's risk level, so the first answer is this warning; the
		// negative button backs out without buying.
		assertSubmitted(buy("161022", "1000"), "高于您的风险承受能力");
		trade.dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

		trade.open("1-21-5-1");
		trade.open("1-21-5-2");
		trade.code("110022");
		assertEquals("易方达消费行业", trade.text(R.id.code_name));
		trade.type(R.id.amount_et, "2456");
		// The answer is kept because its digits are the purchase's order number, which is
		// cancelled at the end.
		String bought = assertSubmitted(trade.submit(), "已提交");

		trade.open("1-21-5-3");
		trade.code("110022");
		// await waits for the holding to load; at least 1000 shares are required so the 500
		// redeemed below fit.
		double shares = Double.parseDouble(trade.await(R.id.sell_buy_tv));
		assertTrue(String.valueOf(shares), shares >= 1000);
		// One more than the whole shares held, for example 1234.56 gives 1235, which must be
		// refused.
		trade.type(R.id.amount_et, String.valueOf((long) shares + 1));
		assertSubmitted(trade.submit(), "超过可用数量");
		trade.type(R.id.amount_et, "500");
		String redeemed = assertSubmitted(trade.submit(), "基金赎回已提交");

		// The purchase cancel is expected to be refused because its shares were used, while the
		// redemption cancel succeeds.
		assertSubmitted(cancelFundOrder(bought.replaceAll("\\D", "")), "份额已被使用");
		assertSubmitted(cancelFundOrder(redeemed.replaceAll("\\D", "")), "基金撤单成功");
	}

	@Test
	public void fundAccountOpensAndTheQuestionnaireSetsTheRiskLevel() throws Exception {
		trade.open("1-21-5-15");
		List<View> open = trade.withText(R.id.table_button_col, "开户");
		assertTrue(open.size() > 0);
		trade.tap(open.get(0));
		assertEquals("开户成功！", trade.confirmDialog());
		HomeScreen.idle(10);
		// Opening one account must remove exactly one 开户 button.
		assertEquals(open.size() - 1, trade.withText(R.id.table_button_col, "开户").size());

		trade.open("1-21-5-16");
		String[] answers = {"B.1至5年", "B.本金的10%以内", "A.1年以内"};
		for (int i = 0; i < answers.length; i++) {
			// Each answer is the first view with that text under the question layout; tapping 确定
			// then returns the risk level.
			trade.withText(R.id.fund_risk_question_linear, answers[i]).get(0).performClick();
		}
		String level = trade.tap(trade.withText(R.id.fund_risk_question_linear, "确定").get(0));
		assertEquals("您的风险等级为稳健型", level);
	}

	@Test
	public void dividendModeIsSet() throws Exception {
		trade.open("1-21-5-4");
		trade.code("110022");
		((Spinner) trade.view(R.id.fh_spinner)).setSelection(1);
		String done = trade.submit();
		assertTrue(done, done.startsWith("基金分红设置成功！合同号"));
	}

	@Test
	public void heldFundSharesConvertIntoAnotherFund() throws Exception {
		// 300 of 519888 are bought first so the conversion below has shares to draw on.
		assertTrue(buy("519888", "300").contains("已提交"));

		trade.open("1-21-5-12");
		trade.type(R.id.outcode_et, "519888");
		HomeScreen.idle(10);
		double shares = Double.parseDouble(trade.text(R.id.availableamount_et));
		assertTrue(String.valueOf(shares), shares >= 300);
		trade.type(R.id.incode_et, "000198");
		trade.type(R.id.amount_et, "200");
		trade.tap(R.id.submit_button);
		String done = trade.confirmDialog();
		assertTrue(done, done.startsWith("委托成功!流水号"));
		trade.type(R.id.outcode_et, "519888");
		HomeScreen.idle(10);
		// Retyping the code reloads the holding, which must have dropped by exactly 200.
		assertEquals(shares - 200, Double.parseDouble(trade.text(R.id.availableamount_et)), 0.001);
	}

	@Test
	public void etfCreationPaysFromTheCashAndItsCancelPaysBack() throws Exception {
		double cash = etfForm("1-21-13-1-3");
		trade.type(R.id.amount_et, "10000");
		assertSubmitted(trade.submit(), "委托提交成功");
		assertEquals(cash - 10000, etfCash(), 0.001);

		trade.open("1-21-13-1-5");
		// The last touchable in the button column is taken to be the order just placed.
		List<View> buttons = trade.view(R.id.table_button_col).getTouchables();
		trade.tap(buttons.get(buttons.size() - 1));
		assertEquals("撤单委托提交成功！", trade.confirmDialog());
		assertEquals(cash, etfCash(), 0.001);
	}

	@Test
	public void etfSubscriptionPaysTheAmountTypedAndIsCancelledFromTheEtfList() throws Exception {
		double cash = etfForm("1-21-13-1-2");
		trade.type(R.id.amount_et, "5000");
		String no = assertSubmitted(trade.submit(), "委托提交成功").replaceAll("\\D", "");
		assertEquals(cash - 5000, etfCash(), 0.001);

		trade.open("1-21-13-4-4");
		// The subscription's order number must appear in the ETF order list 1-21-13-4-4.
		assertTrue(no, trade.withText(R.id.trade_table, no).size() > 0);
		trade.open("1-21-13-1-5");
		assertTrue(HomeScreen.groundLuminance(rowButton(no)) < 0.2f);
		trade.tap(rowButton(no));
		assertEquals("撤单委托提交成功！", trade.confirmDialog());
		assertEquals(cash, etfCash(), 0.001);
	}

	/** Opens the 50ETF form of the menu id; returns the cash it shows. */
	private double etfForm(String menuId) throws Exception {
		// Both the name and the label are checked so sell_buy_tv is known to hold cash, not
		// shares.
		trade.open(menuId);
		trade.type(R.id.code_et, "510050");
		assertEquals("50ETF", trade.await(R.id.name_et));
		assertEquals("可用资金", trade.text(R.id.sell_buy_label_tv));
		return Double.parseDouble(trade.await(R.id.sell_buy_tv));
	}

	private double etfCash() throws Exception {
		// Leaves for 1-21-13-1-1 and reopens the creation form, so the cash figure is fetched
		// again.
		return reopened("1-21-13-1-1", "1-21-13-1-3", "510050", R.id.sell_buy_tv);
	}

	/** Leaves for the menu id away, opens the form of the menu id with the code; returns the number the view shows. */
	private double reopened(String away, String menuId, String code, int id) throws Exception {
		trade.open(away);
		trade.open(menuId);
		trade.type(R.id.code_et, code);
		return Double.parseDouble(trade.await(id));
	}

	/** Buys the fund (1-21-5-2) for the amount; returns the answer. */
	private String buy(String code, String amount) throws Exception {
		trade.open("1-21-5-2");
		trade.code(code);
		trade.type(R.id.amount_et, amount);
		return trade.submit();
	}

	private static String assertSubmitted(String answer, String text) {
		assertNotNull(answer);
		// Returns the answer so callers can chain on it, for instance to strip it to an order
		// number.
		assertTrue(answer, answer.contains(text));
		return answer;
	}

	@Test
	public void etfRedemptionTakesHeldSharesOnly() throws Exception {
		trade.open("1-21-13-1-4");
		trade.type(R.id.code_et, "510050");
		double held = Double.parseDouble(trade.await(R.id.enable_amount_tv));
		// At least 1000 held shares are required for the redemption of 1000 below.
		assertTrue(String.valueOf(held), held >= 1000);
		trade.type(R.id.amount_et, String.valueOf((long) held + 1));
		assertSubmitted(trade.submit(), "超过可用数量");
		trade.type(R.id.amount_et, "1000");
		assertSubmitted(trade.submit(), "委托提交成功");
		assertEquals(held - 1000, reopened("1-21-13-1-1", "1-21-13-1-4", "510050", R.id.enable_amount_tv), 0.01);
	}

	@Test
	public void cashProductRegistrationIsListed() throws Exception {
		trade.open("1-21-17-7");
		Spinner codes = trade.spinner(R.id.cash_register_code, 1);
		for (int i = 0; i < codes.getCount(); i++) {
			// Every item equal to "000198" is selected, so the last match wins; items must be
			// Strings for equals to match.
			if ("000198".equals(codes.getItemAtPosition(i))) {
				codes.setSelection(i);
			}
		}
		HomeScreen.idle(5);
		assertEquals("天弘余额宝", trade.text(R.id.cash_register_name));
		trade.type(R.id.cash_register_money, "5000");
		assertEquals("委托成功", trade.tap(R.id.ok_btn));

		trade.open("1-21-17-8");
		String list = trade.screenText(android.R.id.content);
		assertTrue(list, list.contains("000198") && list.contains("5000"));
	}

	@Test
	public void cashProductRedeemsHeldSharesOnly() throws Exception {
		// The purchase gives the account at least 800 shares of 000198 to redeem.
		assertTrue(buy("000198", "800").contains("已提交"));

		trade.open("1-21-17-9");
		trade.type(R.id.cash_register_code, "000198");
		double held = Double.parseDouble(trade.await(R.id.cash_redeem_enable_amount));
		assertTrue(String.valueOf(held), held >= 800);
		String refused = redeemCash(String.valueOf((long) held + 1));
		assertTrue(refused, refused.contains("超过可用数量"));
		assertEquals("委托成功", redeemCash("300"));
	}

	private String redeemCash(String amount) throws Exception {
		// The code is retyped and the holding awaited on each call, so the second redemption works
		// after the first is refused.
		trade.type(R.id.cash_register_code, "000198");
		trade.await(R.id.cash_redeem_enable_amount);
		trade.type(R.id.cash_redeem_amount, amount);
		return trade.tap(R.id.ok_btn);
	}

	@Test
	public void reservedCashIsKept() throws Exception {
		trade.open("1-21-15-5");
		trade.type(R.id.modify_edit, "3000");
		assertEquals("预留资金设置成功！", trade.tap(R.id.ok_btn));
		HomeScreen.idle(5);
		assertEquals("3000", trade.text(R.id.current_money_edit));
	}

	@Test
	public void cashFundContractIsSignedThenTerminated() throws Exception {
		trade.open("1-21-15-1");
		trade.tap(rowButton("000198"));
		Dialog contract = ShadowDialog.getLatestDialog();
		// Every checkbox in the contract dialog is ticked; the agree button is expected to be
		// enabled only after that.
		for (View box : contract.getWindow().getDecorView().getTouchables()) {
			if (box instanceof CheckBox) {
				((CheckBox) box).setChecked(true);
			}
		}
		Button agree = ((WinnerDialog) contract).getButton(DialogInterface.BUTTON_POSITIVE);
		assertTrue(agree.isEnabled());
		assertEquals("签署成功！", trade.tap(agree));

		trade.open("1-21-15-6");
		trade.tap(rowButton("000198"));
		assertEquals("解约成功！", trade.confirmDialog());
		// Both lists are reopened before checking: 000198 must leave the termination list but stay
		// once in 1-21-15-1.
		trade.open("1-21-15-1");
		trade.open("1-21-15-6");
		assertTrue(trade.withText(R.id.trade_tablelayout, "000198").isEmpty());
		trade.open("1-21-15-1");
		assertEquals(1, trade.withText(R.id.table_fix_col, "000198").size());
	}

	@Test
	public void moneyFundIsSubscribedRedeemedAndTheRedemptionCancelled() throws Exception {
		trade.open("1-21-13-4-7");
		trade.type(R.id.code_et, "511880");
		assertEquals("银华日利", trade.await(R.id.name_et));
		trade.await(R.id.sell_buy_tv);
		trade.type(R.id.amount_et, "10000");
		String bought = assertSubmitted(trade.submit(), "委托提交成功").replaceAll("\\D", "");

		double cash = reopened("1-21-13-4-8", "1-21-13-4-7", "511880", R.id.sell_buy_tv);
		double held = moneyFundHeld();
		assertTrue(String.valueOf(held), held > 90);
		trade.type(R.id.amount_et, "50");
		String redeemed = assertSubmitted(trade.submit(), "委托提交成功");
		assertEquals(held - 50, moneyFundHeld(), 0.01);

		String no = redeemed.replaceAll("\\D", "");
		trade.open("1-21-13-4-10");
		assertTrue(trade.withText(R.id.trade_table, no).size() > 0);
		// The subscription's order number must not be among the listed redemptions.
		assertTrue(trade.withText(R.id.trade_table, bought).isEmpty());
		trade.open("1-21-13-4-9");
		trade.tap(rowButton(no));
		// The confirm's answer is ignored; success is checked through the toast instead.
		trade.confirmDialog();
		assertTrue(ShadowToast.showedToast("撤单委托提交成功！"));
		assertEquals(held, moneyFundHeld(), 0.01);
		assertEquals(cash, reopened("1-21-13-4-8", "1-21-13-4-7", "511880", R.id.sell_buy_tv), 0);
		trade.open("1-21-13-4-11");
		String returns = trade.awaitShown("银华日利");
		// The returns page must list the fund without showing the subscription's order number.
		assertTrue(returns, returns.contains("银华日利") && returns.contains("浮动盈亏") && !returns.contains(bought));
		trade.open("1-21-13-4-12");
		trade.searchToToday();
		assertTrue(trade.withText(R.id.trade_table, no).size() > 0);
	}

	private double moneyFundHeld() throws Exception {
		return reopened("1-21-13-4-7", "1-21-13-4-8", "511880", R.id.enable_amount_tv);
	}

	@Test
	public void cashProductAgreementPausesReserveIsSetAndWithdrawalIsBookedChangedCancelled() throws Exception {
		// Function 7475 seeds a 000198 agreement with balance 5000 and status "0", so the status
		// spinner starts at position 0.
		TradeScreen.ask(7475, "fund_code", "000198", "ofcash_balance", "5000", "ofcash_status", "0");
		trade.open("1-21-17-4");
		Spinner status = (Spinner) trade.view(R.id.spinner1);
		assertEquals(0, status.getSelectedItemPosition());
		status.setSelection(1);
		// The tap returns the confirm question and confirmDialog accepts it; reopening the page
		// must then keep position 1.
		assertEquals("确认暂停协议?", trade.tap(R.id.btn_sheding));
		assertEquals("操作成功", trade.confirmDialog());
		trade.open("1-21-17-1");
		trade.open("1-21-17-4");
		assertEquals(1, ((Spinner) trade.view(R.id.spinner1)).getSelectedItemPosition());

		trade.open("1-21-17-6");
		assertEquals("5000", trade.text(R.id.tv_xyzjbled));
		((TextView) trade.view(R.id.et_funds_reserve_position)).setText("2000");
		assertTrue(trade.tap(R.id.btn_sheding).endsWith("保留金额：2000"));
		assertEquals("操作成功", trade.confirmDialog());
		HomeScreen.idle(10);
		assertEquals("2000", trade.text(R.id.tv_xyzjbled));

		trade.open("1-21-17-5");
		trade.tap(R.id.btn_reservew_withdraw);
		AlertDialog book = (AlertDialog) ShadowDialog.getLatestDialog();
		Spinner day = (Spinner) book.findViewById(R.id.sp_reserve_withdraw_day);
		HomeScreen.idle(10);
		// The date is taken after the idle so the day spinner has been filled.
		String date = (String) day.getSelectedItem();
		((EditText) book.findViewById(R.id.et_reserve_withdraw_money_amount)).setText("1000");
		assertEquals("提交成功", trade.tap(book.getButton(DialogInterface.BUTTON_POSITIVE)));
		HomeScreen.idle(10);
		View row = bookedWithdrawal(0);
		assertEquals(date, ((TextView) row.findViewById(R.id.tv_date)).getText().toString());
		assertEquals("1000", ((TextView) row.findViewById(R.id.tv_balance)).getText().toString());
		trade.tap(row.findViewById(R.id.btn_change));
		AlertDialog change = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) change.findViewById(R.id.et_reserve_withdraw_change_money_amount)).setText("1500");
		assertEquals("提交成功", trade.tap(change.getButton(DialogInterface.BUTTON_POSITIVE)));
		HomeScreen.idle(10);
		row = bookedWithdrawal(0);
		assertEquals("1500", ((TextView) row.findViewById(R.id.tv_balance)).getText().toString());
		assertEquals("是否取消此预约?", trade.tap(row.findViewById(R.id.btn_cancel)));
		assertEquals("提交成功", trade.confirmDialog());
		HomeScreen.idle(10);
		// Cancelling the only booking must leave the list empty.
		assertEquals(0, ((ListView) trade.view(R.id.listView1)).getAdapter().getCount());
	}

	@Test
	public void cashProductRegistrationIsModifiedThenDeregistered() throws Exception {
		TradeScreen.ask(7475, "fund_code", "000198", "ofcash_balance", "5000", "ofcash_status", "0");
		trade.open("1-21-17-8");
		cashRegistrationAction("000198", "修改");
		AlertDialog modify = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) modify.findViewById(R.id.cash_register_money)).setText("8000");
		trade.tap(modify.getButton(DialogInterface.BUTTON_POSITIVE));
		HomeScreen.idle(10);
		assertTrue(ShadowToast.showedToast("修改成功"));
		assertTrue(tableShows("8000"));

		cashRegistrationAction("000198", "撤销");
		trade.forget();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		HomeScreen.idle(10);
		assertTrue(ShadowToast.showedToast("注销成功"));
		assertTrue(!tableShows("000198"));
	}

	/** Taps the row's button in the registration list, then the action of the menu it pops up. */
	private void cashRegistrationAction(String code, String action) throws Exception {
		// found.get(0) throws when the popup menu shows no view with the action text.
		rowButton(code).performClick();
		HomeScreen.idle(2);
		View menu = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		java.util.ArrayList<View> found = new java.util.ArrayList<View>();
		menu.findViewsWithText(found, action, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		HomeScreen.idle(2);
	}

	/** The row the booked-withdrawal list shows at that position. */
	private View bookedWithdrawal(int position) {
		ListView list = (ListView) trade.view(R.id.listView1);
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void fundQueryTablesShowWhatTheStandInHolds() throws Exception {
		// Function 7401 places an order for 300 of 519888; its entrust_no must then appear in
		// 1-21-5-7 and in every history page below.
		TablePacket bought = TradeScreen.ask(7401, "fund_code", "519888", "fund_company", "04", "balance", "300");
		String no = bought.getInfoByParam("entrust_no");
		TradeScreen.ask(7418, "fund_company", "04");
		TradeScreen.ask(7437, "fund_code", "110022", "fund_company", "01");
		// Pairs of menu id and a text its table must show; the loop steps by two.
		String[] shown = {"1-21-5-6", "汇添富收益快线", "1-21-5-7", no, "1-21-5-10", "04", "1-21-5-11", "富国创业板",
				"1-21-15-3", "易方达消费行业"};
		for (int i = 0; i < shown.length; i += 2) {
			trade.open(shown[i]);
			assertTrue(shown[i], tableShows(shown[i + 1]));
		}
		String[] history = {"1-21-5-8", "1-21-5-9", "1-21-15-4"};
		for (int i = 0; i < history.length; i++) {
			trade.open(history[i]);
			trade.searchToToday(R.id.his_end_date_edt, R.id.his_search_btn);
			assertTrue(history[i], tableShows(no));
		}
	}

	private boolean tableShows(String text) {
		// Looks in both the fixed column and the table body, since a value may sit in either.
		return trade.withText(R.id.table_fix_col, text).size() + trade.withText(R.id.trade_tablelayout, text).size() > 0;
	}

	/** The button of the table row with a cell that shows the text. */
	private View rowButton(String cell) {
		// The cell's grandparent is taken as its row; the row's index among its siblings picks the
		// matching child of the button column, so both columns must list rows in the same order.
		// The first matching cell wins.
		View row = (View) trade.withText(R.id.trade_tablelayout, cell).get(0).getParent().getParent();
		int index = ((ViewGroup) row.getParent()).indexOfChild(row);
		return ((ViewGroup) trade.view(R.id.table_button_col)).getChildAt(index).getTouchables().get(0);
	}

	/** Taps 撤单 on the row of that order in 1-21-5-5, confirms, and returns the answer shown. */
	private String cancelFundOrder(String entrustNo) throws Exception {
		trade.open("1-21-5-1");
		trade.open("1-21-5-5");
		// Each cancel button is tapped in turn; the confirm text ends with the order number only
		// on the right row, and others are dismissed with the negative button. If no row matches,
		// the returned text fails the caller's assertSubmitted and names the number.
		List<View> buttons = trade.view(R.id.table_button_col).getTouchables();
		for (int i = 0; i < buttons.size(); i++) {
			String ask = trade.tap(buttons.get(i));
			if (ask.endsWith("委托号：" + entrustNo)) {
				return trade.confirmDialog();
			}
			trade.dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		}
		return "no row " + entrustNo;
	}
}
