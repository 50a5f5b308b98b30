/*
 * Robolectric tests cover wealth-product orders, share-transfer agreement orders and the
 * suitability questionnaire, each reached by menu id through the inherited `trade` helper. Product
 * tests chain `subscribe` or `definite`, which fill and submit an order form, with `assertListed`,
 * which opens a query list and waits for a text. Agreement tests first create another client's
 * sell order with `sellOffer`, sent directly over NetworkSession, then pick it from the quote
 * dialog with `pickLastQuote` or from the quote board. They check that the form is filled from
 * that offer and that the order is accepted. Extracting the entrust numbers lets an answer be
 * traced into the query and cancel lists.
 */
package com.wellebex.winner.application.widget.trade;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ListView;

import java.util.ArrayList;

import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketEntrustPacket;
import com.wellebex.winner.net.NetworkSession;
import com.wellebex.winner.net.ReplyCatcher;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.hsactivity.HomeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Wealth products (1-21-21), share transfer (1-21-8, 1-21-30) and suitability from the trade menu. */
@RunWith(RobolectricTestRunner.class)
public class ProductTradeTest extends TradeLoginTest {
	@Test
	public void bankProductSubscriptionShowsInTheHoldingsAndOneBelowTheLeastAmountIsRefused() throws Exception {
		// An amount of 1000 is below the product's minimum of 50000, so it is refused; the 60000
		// order that follows passes.
		String answer = subscribe("1-21-21-3-3", "BK0001", "1000");
		assertTrue(answer, answer.contains("最低投资金额50000"));
		assertOrdered(subscribe("1-21-21-3-3", "BK0001", "60000"));
		assertListed("1-21-21-3-7", "BK0001", "BK0001");
	}

	@Test
	public void firmProductSubscriptionShowsInTheLots() throws Exception {
		assertOrdered(subscribe("1-21-21-1-22", "SA0001", "50000"));
		assertListed("1-21-21-1-6", "SA0001", "SA0001");
	}

	@Test
	public void trustProductIsListedAndBoughtByReservation() throws Exception {
		// The trust is listed by name before any order, then bought by reservation, and its
		// reservation list must show the 150000 amount.
		assertListed("1-21-21-2-2", "TR0001", "信托稳健1号");
		assertOrdered(subscribe("1-21-21-2-1", "TR0001", "150000"));
		assertListed("1-21-21-2-6", "TR0001", "150000");
	}

	@Test
	public void firmProductDefiniteBuyIsTakenAndListed() throws Exception {
		// Buy and sale share the same form steps and differ only in menu id, code and amount.
		definite("1-21-21-1-1", "SA0001", "50000");
	}

	@Test
	public void firmProductDefiniteSaleIsAnsweredAndListedWithItsCode() throws Exception {
		definite("1-21-21-1-3", "SA0002", "1000");
	}

	/** A definite firm-product order (menu id) at 1.00 is answered and listed with its code. */
	private void definite(String menuId, String code, String amount) throws Exception {
		trade.open(menuId);
		trade.type(R.id.trade_code, code);
		trade.type(R.id.trade_price, "1.00");
		trade.type(R.id.trade_amount, amount);
		// The seat and protocol fields must be filled for the definite order to be submitted.
		trade.type(R.id.trade_seat, "23456");
		trade.type(R.id.trade_protocol, "1");
		assertOrdered(trade.submit(R.id.trade_submit));
		assertListed("1-21-21-1-7", code, code);
	}

	@Test
	public void firmProductIntentBuyIsAnswered() throws Exception {
		assertOrdered(subscribe("1-21-21-1-17", "SA0001", "1000"));
	}

	@Test
	public void firmProductEntrustBuyIsAnswered() throws Exception {
		assertOrdered(subscribe("1-21-21-1-19", "SA0001", "1000"));
	}

	@Test
	public void bankProductAccountIsOpenedForTheSeedProduct() throws Exception {
		trade.open("1-21-21-3-1");
		android.widget.Spinner products = trade.spinner(R.id.trade_otc_codes, 1);
		// The product spinner must already select the seed product before submit, since the test
		// picks none itself.
		assertTrue(products.getSelectedItem().toString(), products.getSelectedItem().toString().contains("工银理财90天"));
		assertOrdered(trade.submit(R.id.trade_submit));
	}

	private static void assertOrdered(String answer) {
		// The answer uses full-width punctuation, unlike the stock-order answers, so a different
		// prefix is checked here.
		assertTrue(answer, answer.startsWith("委托成功，委托号："));
	}

	/** Opens the list of the menu id and waits for the awaited text; the list shows the text. */
	private void assertListed(String menuId, String awaited, String text) throws Exception {
		trade.open(menuId);
		// The awaited and checked texts may differ, such as waiting for TR0001 and then requiring
		// the amount 150000 on the same list.
		String shown = trade.awaitShown(awaited);
		assertTrue(shown, shown.contains(text));
	}

	/** Opens a product order form, enters code and amount, confirms; returns the answer shown. */
	private String subscribe(String menuId, String code, String amount) throws Exception {
		trade.open(menuId);
		trade.type(R.id.trade_code, code);
		trade.await(R.id.trade_name);
		trade.type(R.id.trade_amount, amount);
		return trade.submit(R.id.trade_submit);
	}

	@Test
	public void agreedPriceBuyAnswersAnotherClientsOffer() throws Exception {
		String offer = sellOffer("12.00", "1000");
		trade.open("1-21-30-3");
		pickLastQuote();
		// The agreement number field must hold the number of the offer picked from the quote
		// dialog.
		assertTrue(offer, offer.equals(trade.await(R.id.agreementno_et)));
		String answer = trade.submit(R.id.ok_btn);
		assertTrue(answer, answer.contains("委托成功"));
		assertListed("1-21-30-8", "430047", "430047");
	}

	@Test
	public void intentionBuyIsOfferedToTheAgreementSellAndSoldTo() throws Exception {
		trade.open("1-21-8-1");
		trade.code("430047");
		trade.type(R.id.price_et, "12.50");
		trade.type(R.id.amount_et, "300");
		trade.tap(R.id.ok_btn);
		ArrayList<View> asked = new ArrayList<View>();
		// The confirmation dialog is searched for views with the exact direction text, and exactly
		// one must be found, so it proves the order is an intention buy.
		trade.dialog().getWindow().getDecorView().findViewsWithText(asked, "买卖方向：意向买入", View.FIND_VIEWS_WITH_TEXT);
		assertTrue(asked.size() == 1);
		// The regex keeps the first run of digits in the confirmed answer, the new order's number;
		// for example, "委托成功，委托号：12345" becomes "12345".
		String offer = trade.confirmDialog().replaceAll("^\\D*(\\d+).*$", "$1");

		trade.open("1-21-30-5");
		pickLastQuote();
		// The fields of the sell form are joined with single spaces so one comparison checks the
		// code, amount, offer number, counterpart seat and stock name that the picked quote filled
		// in.
		String filled = trade.await(R.id.code_name_et) + " " + trade.await(R.id.amount_et) + " " + trade.await(R.id.agreementno_et)
				+ " " + trade.await(R.id.duifangxiwei_et) + " " + trade.text(R.id.code_name);
		assertTrue(filled, filled.equals("430047 300 " + offer + " 002001 诺思兰德"));
		String answer = trade.submit(R.id.ok_btn);
		assertTrue(answer, answer.contains("委托成功"));
		trade.open("1-21-30-8");
		// The list is awaited on the sell's own number, taken from its answer by the same regex,
		// and that row must also carry the offer it answered.
		String shown = trade.awaitShown(answer.replaceAll("^\\D*(\\d+).*$", "$1"));
		assertTrue(shown, shown.contains(offer));
	}

	/** Opens the agreement quote list of the open agreement form and picks its last (newest) offer. */
	private void pickLastQuote() throws Exception {
		// Resetting first makes getLatestDialog return only a dialog opened by this click; the
		// loop then waits up to 200 idle steps for it.
		ShadowDialog.reset();
		home.index.findViewById(R.id.quote_query_bt).performClick();
		AlertDialog quotes = null;
		for (int i = 0; i < 200 && quotes == null; i++) {
			HomeScreen.idle(1);
			quotes = (AlertDialog) ShadowDialog.getLatestDialog();
		}
		ListView rows = quotes.getListView();
		// The last row is clicked because the newest offer is listed last; performItemClick
		// accepts a null view.
		rows.performItemClick(null, rows.getCount() - 1, rows.getCount() - 1);
		// Idle time lets the form take the picked quote's values before callers read them.
		HomeScreen.idle(10);
	}

	@Test
	public void agreedPriceSellOpensTheSellForm() throws Exception {
		// Both menu ids must open the same sell form, with a sell button, a sellable-amount label,
		// and each caption in a horizontal row beside its field.
		for (String menuId : new String[] {"1-21-30-5", "1-21-8-5"}) {
			trade.open(menuId);
			String form = trade.text(R.id.ok_btn) + " " + trade.text(R.id.sell_buy_label_tv);
			assertTrue(menuId + ": " + form, form.equals("卖出 可卖数量"));
			assertTrue(besides(R.id.agree_no, R.id.agreementno_et) && besides(R.id.df_seat, R.id.duifangxiwei_et));
		}
	}

	/** The caption stands in one horizontal row with the field. */
	private boolean besides(int caption, int field) {
		ViewParent row = trade.view(field).getParent();
		// A parent that is not a LinearLayout makes the cast throw ClassCastException rather than
		// return false.
		return trade.view(caption).getParent() == row && ((LinearLayout) row).getOrientation() == LinearLayout.HORIZONTAL;
	}

	@Test
	public void agreementQuoteBoardOpensTheBuyPageOfAnotherClientsOffer() throws Exception {
		String offer = sellOffer("12.50", "500");
		trade.open("1-21-8-8");
		View buy = trade.button("定买");
		String shown = trade.shownText();
		// The board must list the new offer's code and price before its buy button is used.
		assertTrue(shown, shown.contains("430047") && shown.contains("12.50"));

		buy.performClick();
		HomeScreen.idle(30);
		assertTrue(offer.equals(trade.await(R.id.agreementno_et)));
		String filled = trade.await(R.id.code_name_et) + " " + trade.await(R.id.amount_et);
		// The price is compared as a number, so 12.5 matches however many decimals the field
		// shows.
		assertTrue(filled, filled.equals("430047 500") && Double.parseDouble(trade.await(R.id.price_et)) == 12.5);
		String answer = trade.submit(R.id.ok_btn);
		assertTrue(answer, answer.contains("委托成功"));
	}

	@Test
	public void shareTransferLimitBuyIsCancelledFromTheCancelList() throws Exception {
		trade.open("1-21-30-10");
		trade.type(R.id.code_name_et, "430047");
		trade.await(R.id.code_name);
		String holder = String.valueOf(((android.widget.Spinner) trade.view(R.id.BUY_stockAccount_SP)).getSelectedItem());
		// The holder account spinner must default to the client's account for this market.
		assertTrue(holder, holder.contains("4100010011"));
		trade.type(R.id.price_et, "10.00");
		trade.type(R.id.amount_et, "1000");
		String answer = trade.submit(R.id.ok_btn);
		assertTrue(answer, answer.contains("委托成功"));
		// The order's number is taken from the answer so the cancel answer can be matched to this
		// order.
		String number = answer.replaceAll("^\\D*(\\d+).*$", "$1");

		trade.open("1-21-8-9");
		// The first cancel button of the list is used, which must belong to the order just placed.
		answer = trade.submit(trade.button("撤单"));
		assertTrue(answer, answer.startsWith("撤单委托提交成功！ 委托号：" + number));
	}

	/** Another client's (10001002) open sell order of 430047 (agreed price), sent as its own terminal would; returns its number. */
	private static String sellOffer(String price, String amount) throws Exception {
		ThirdMarketEntrustPacket packet = new ThirdMarketEntrustPacket();
		packet.setInfoByParam("fund_account", "10001002");
		packet.setInfoByParam("password", "222222");
		packet.setExchangeType("9");
		packet.setStockAccount("4100010022");
		packet.setStockCode("430047");
		packet.setEntrustBs("2");
		packet.setEntrustProp("c");
		packet.setEntrustPrice(price);
		packet.setEntrustAmount(amount);
		ReplyCatcher catcher = new ReplyCatcher();
		// The reply goes to a ReplyCatcher; await blocks for it, and its body is parsed as the
		// same packet type to read entrust_no.
		NetworkSession.sendBizPacket(packet, catcher);
		return new ThirdMarketEntrustPacket(catcher.await().getMessageBody()).getInfoByParam("entrust_no");
	}

	@Test
	public void suitabilityQuestionnaireIsScored() throws Exception {
		trade.open("1-21-4-27-1");
		ArrayList<View> groups = new ArrayList<View>();
		// The question groups load asynchronously, so views are fetched again on each of up to 200
		// idle steps until any appear.
		for (int i = 0; i < 200 && groups.isEmpty(); i++) {
			HomeScreen.idle(1);
			groups = trade.views(RadioGroup.class);
		}
		assertTrue(groups.size() == 3);
		for (int i = 0; i < groups.size(); i++) {
			RadioGroup group = (RadioGroup) groups.get(i);
			// The last option of each of the three groups is checked; the expected score of 15 is
			// what that choice set must produce.
			group.check(group.getChildAt(group.getChildCount() - 1).getId());
		}
		// Both dialogs and toasts are reset so dialogOrToast reads only the result of this submit,
		// whichever way it is shown.
		ShadowDialog.reset();
		ShadowToast.reset();
		trade.button("确定").performClick();
		String result = HomeScreen.dialogOrToast();
		assertTrue(result, result != null && result.contains("您的得分为15分"));
	}
}
