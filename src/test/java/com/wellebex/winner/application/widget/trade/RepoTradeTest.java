package com.wellebex.winner.application.widget.trade;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.hsactivity.HomeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Quoted repo (1-21-11) and SZ quoted repo (1-21-23) from the trade menu, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RepoTradeTest extends TradeLoginTest {
	@Test
	public void quotedRepoOpenIsListedInTheRepoQuery() throws Exception {
		String answer = openRepo("10000");
		assertTrue(answer, answer.contains("成功"));

		trade.open("1-21-11-7");
		String shown = trade.awaitShown("131980");
		assertTrue(shown, shown.contains("131980") && shown.contains("10000"));
	}

	@Test
	public void repoBuyBackIsBookedAndTheBookingCancelled() throws Exception {
		openRepo("3000");
		// The list reloads after the answer and may toast its row count over it.
		tapRowButton("1-21-11-3", "预约购回", "预约成功！");
		tapRowButton("1-21-11-4", "取消预约", "取消预约成功！");
	}

	/** Taps the first row button with that text in the list of the menu id; the toast shows. */
	private void tapRowButton(String menuId, String button, String toast) throws Exception {
		trade.open(menuId);
		String answer = trade.submit(trade.button(button));
		assertTrue(answer, ShadowToast.showedToast(toast));
	}

	/** Opens a quoted repo (1-21-11-1) of the first product for this amount; returns the answer shown. */
	private String openRepo(String amount) throws Exception {
		trade.open("1-21-11-1");
		trade.spinner(R.id.bjhg_pinzhong_code_sp, 2).setSelection(1);
		trade.await(R.id.bjhg_usable_money_tv);
		((EditText) home.index.findViewById(R.id.bjhg_amouunt_money_tv)).setText(amount);
		return trade.submit(R.id.submit_button);
	}

	@Test
	public void immediateRepurchaseActsOnTheTappedRow() throws Exception {
		openRepo("10000");
		// The new repo is listed first, above the seed's matured one.
		tapRowButton("1-21-11-2", "立即购回", "请求提交成功！");
	}

	@Test
	public void repoRenewalListsTheRepoOrdersAndRenewsOne() throws Exception {
		openRepo("10000");
		tapRowButton("1-21-11-5", "续约", "委托提交成功！");
	}

	@Test
	public void repoOrderIsCancelledFromTheCancelList() throws Exception {
		openRepo("10000");
		tapRowButton("1-21-11-8", "撤单", "委托提交成功！");
	}

	@Test
	public void repoQueryOfTheStockMenuListsTheRepoOrders() throws Exception {
		trade.openMenu("1-21-4-16");
		String table = trade.tableHolding("131980");
		assertTrue(table, table.contains("131980") && table.contains("20200102"));
	}

	@Test
	public void earlyBuyBackOfAMaturedRepoIsRefused() throws Exception {
		trade.open("1-21-11-2");
		trade.button("立即购回");
		java.util.ArrayList<View> buttons = new java.util.ArrayList<View>();
		home.index.getWindow().getDecorView().findViewsWithText(buttons, "立即购回", View.FIND_VIEWS_WITH_TEXT);
		// The seed's repo of 2020-01-02 (7 days) is the oldest order, listed last.
		String answer = trade.submit(buttons.get(buttons.size() - 1));
		assertTrue(answer, answer.contains("到期，不能提前购回"));
	}

	@Test
	public void szQuotedRepoBuyAfterSigningTheAgreementIsListed() throws Exception {
		String answer = szRepo("20000");
		assertTrue(answer, answer.matches("委托成功，委托编号：\\d+。到期日期:\\d{8}"));

		trade.open("1-21-23-3");
		String shown = trade.awaitShown("20000");
		assertTrue(shown, shown.contains("20000"));
	}

	/** Signs the SZ repo agreement (1-21-23-12) and buys the SZ repo (1-21-23-1) for this amount; returns the answer. */
	private String szRepo(String amount) throws Exception {
		trade.open("1-21-23-12");
		((android.widget.CheckBox) home.index.findViewById(R.id.agreement_checkbox)).setChecked(true);
		trade.type(R.id.new_money, "50000");
		String answer = trade.submit(R.id.trade_submit);
		assertTrue(answer, answer.contains("设置成功"));

		trade.open("1-21-23-1");
		trade.await(R.id.bjhg_usable_money_tv);
		assertTrue(trade.await(R.id.bjhg_pinzhong_code_tv).equals("131980"));
		trade.type(R.id.bjhg_amouunt_money_tv, amount);
		return trade.submit(R.id.trade_submit);
	}

	@Test
	public void szEarlyRepurchaseNowAndBookedAndTheBookingCancelledOnce() throws Exception {
		szRepo("20000");
		String answer = szEarlyBack("1-21-23-4", null);
		assertTrue(answer, answer.startsWith("委托成功，委托编号："));
		String tomorrow = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date(System.currentTimeMillis() + 86400000L));
		answer = szEarlyBack("1-21-23-5", tomorrow);
		assertTrue(answer, answer.startsWith("委托成功，流水号："));
		cancelOnce("1-21-23-6");
	}

	/** Cancels the first order of the list of the menu id; a second cancel of it is refused. */
	private void cancelOnce(String menuId) throws Exception {
		trade.open(menuId);
		String answer = trade.submit(trade.button("撤单"));
		assertTrue(answer, answer.startsWith("撤单委托成功，流水号："));
		answer = trade.submit(trade.button("撤单"));
		assertTrue(answer, answer.contains("该委托已撤销"));
	}

	/** Early repurchase of the listed SZ repo order, booked for the date unless null; returns the answer. */
	private String szEarlyBack(String menuId, String date) throws Exception {
		trade.open(menuId);
		trade.tapRow("131980");
		assertTrue(trade.await(R.id.order_back_balance).startsWith("20000"));
		if (date != null) {
			((android.widget.CheckBox) home.index.findViewById(R.id.isorder)).setChecked(true);
			trade.type(R.id.order_date, date);
		}
		return trade.submit(R.id.trade_submit);
	}

	@Test
	public void szCashOrderIsPlacedAndCancelledOnce() throws Exception {
		trade.open("1-21-23-7");
		trade.await(R.id.enableMoney);
		trade.type(R.id.entrustbalance, "30000");
		String answer = trade.submit(R.id.trade_submit);
		assertTrue(answer, answer.startsWith("委托成功，流水号："));
		cancelOnce("1-21-23-8");
	}

	@Test
	public void repoDateRangeQueryListsOnlyOrdersOfTheRange() throws Exception {
		trade.open("1-21-11-9");
		assertTrue(!trade.shownText().contains("20200102"));
		trade.type(R.id.his_start_date_edt, "20200101");
		home.index.findViewById(R.id.his_search_btn).performClick();
		HomeScreen.idle(30);
		String shown = trade.shownText();
		assertTrue(shown, shown.contains("20200102") && shown.contains("131980"));
	}
}
