package com.wellebex.winner.application.widget.trade.margin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.hsactivity.HomeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Securities lending (转融通出借) and convention applications (约定申报) of the credit account 20001001. */
@RunWith(RobolectricTestRunner.class)
public class RefinanceTest extends MarginTestBase {
	private static final String ORDER = "委托成功，委托编号：";
	private static final String APPLICATION = "委托成功，申请编号：";

	@Test
	public void lendingBeyondTheHoldingIsRefusedWithinItIsAContract() throws Exception {
		assertEquals("3000", openLending());
		assertTrue(screen.await(R.id.trade_rate).length() > 0);
		screen.type(R.id.trade_amount, "5000");
		String refused = screen.submit(R.id.trade_submit);
		assertTrue(refused, refused.contains("超过可用数量，可用3000"));

		screen.type(R.id.trade_amount, "1000");
		assertListed(ORDER, "1-21-22-1-5");
		assertTrue(screen.shows("已报"));
	}

	@Test
	public void lendingNoSharesIsRefused() throws Exception {
		openLending();
		screen.type(R.id.trade_amount, "0");
		String refused = screen.submit(R.id.trade_submit);
		assertTrue(refused, refused.contains("数量或金额不正确"));
	}

	@Test
	public void lendingACodeThatDoesNotExistAfterOneThatDoesSaysSoAndSendsNothing() throws Exception {
		openLending();
		screen.type(R.id.trade_code, "999999");
		HomeScreen.idle(5);
		assertTrue(ShadowToast.showedToast("输入的股票代码不存在！"));
		screen.type(R.id.trade_amount, "1000");
		assertEquals("输入的股票代码不存在！", screen.submit(R.id.trade_submit));
	}

	@Test
	public void conventionBorrowingShowsTheQuantityThatCanBeApplied() throws Exception {
		screen.open("1-21-22-2-2");
		screen.type(R.id.trade_code, "600036");
		assertEquals("3000", screen.await(R.id.trade_enable_amount));
	}

	@Test
	public void conventionFinancingApplicationIsListed() throws Exception {
		screen.open("1-21-22-2-1");
		assertEquals("500000.00", screen.await(R.id.trade_enable_money));
		screen.type(R.id.trade_amount, "100000");
		assertListed(APPLICATION, "1-21-22-2-3");
		assertTrue(screen.shows("100000"));
	}

	@Test
	public void aLentContractIsReturnedEarly() throws Exception {
		String contract = lend("1000");
		screen.open("1-21-22-1-2");
		assertTrue(screen.shows(contract));
		enterContract(contract);
		assertListed(ORDER, "1-21-22-1-10");
	}

	@Test
	public void agreeReferFillsTheContractsAmount() throws Exception {
		String contract = lend("1000");
		screen.open("1-21-22-1-3");
		enterContract(contract);
		assertEquals("1000", screen.await(R.id.trade_amount));
		screen.type(R.id.trade_oppno, "900001");
		assertListed(ORDER, "1-21-22-1-10");
	}

	@Test
	public void aLendingOrderIsCancelled() throws Exception {
		// the list reloads after the answer and then toasts that it is empty
		assertCancelled(lend("1000"), "1-21-22-1-4", "1-21-22-1-10");
	}

	@Test
	public void lendingQueriesListTheLending() throws Exception {
		String no = lend("1000");
		String[] today = {"1-21-22-1-7", "1-21-22-1-10", "1-21-22-1-11"};
		for (int i = 0; i < today.length; i++) {
			screen.open(today[i]);
			assertTrue(today[i], screen.shows(no));
		}
		assertInHistory(no, "1-21-22-1-6", "1-21-22-1-8", "1-21-22-1-9");
	}

	/** The date-range queries of the menu ids, searched to today, show the text. */
	private void assertInHistory(String text, String... history) throws Exception {
		for (int i = 0; i < history.length; i++) {
			screen.open(history[i]);
			screen.searchToToday();
			assertTrue(history[i], screen.shows(text));
		}
	}

	@Test
	public void borrowedSecuritiesAreAConventionContractInTheQueries() throws Exception {
		String contract = borrow();
		screen.open("1-21-22-2-8");
		assertTrue(screen.shows(contract));
		assertInHistory(contract, "1-21-22-2-9", "1-21-22-2-10");
	}

	@Test
	public void aPickedConventionContractIsReferred() throws Exception {
		changeContract("1-21-22-2-5", null);
		assertEquals("1000", screen.text(R.id.trade_amount));
		assertListed(APPLICATION, "1-21-22-2-3");
	}

	@Test
	public void aPickedConventionContractIsReturned() throws Exception {
		changeContract("1-21-22-2-6", "400");
	}

	@Test
	public void aPickedConventionContractSwitchesItsPositionType() throws Exception {
		changeContract("1-21-22-2-7", "1000");
	}

	@Test
	public void aConventionApplicationIsCancelled() throws Exception {
		assertCancelled(borrow(), "1-21-22-2-4", "1-21-22-2-3");
	}

	/** Applies to borrow 1000 shares of 600036 by convention; gives the application's number, also its contract's. */
	private String borrow() throws Exception {
		screen.open("1-21-22-2-2");
		screen.type(R.id.trade_code, "600036");
		screen.await(R.id.trade_name);
		screen.type(R.id.trade_amount, "1000");
		return submitted(APPLICATION);
	}

	/** Picks a borrowed contract in the form of that menu id and, unless the amount is null, changes it by that amount. */
	private void changeContract(String id, String amount) throws Exception {
		String contract = borrow();
		screen.open(id);
		screen.tapRow(contract);
		assertEquals(contract, screen.text(R.id.trade_code));
		if (amount != null) {
			screen.type(R.id.trade_amount, amount);
			assertListed(APPLICATION, "1-21-22-2-3");
		}
	}

	/** Submits the form; checks the answer starts with the prefix and gives the number after it. */
	private String submitted(String prefix) throws Exception {
		String done = screen.submit(R.id.trade_submit);
		assertTrue(done, done.startsWith(prefix));
		return done.substring(prefix.length());
	}

	/** Submits the form and finds its answer's number in the list of that menu id. */
	private void assertListed(String prefix, String list) throws Exception {
		String no = submitted(prefix);
		screen.open(list);
		assertTrue(screen.shows(no));
	}

	/** Cancels the listed order or application of that number; the orders list shows it cancelled. */
	private void assertCancelled(String no, String list, String orders) throws Exception {
		screen.open(list);
		assertTrue(screen.shows(no));
		screen.submit(screen.button("撤单"));
		assertTrue(ShadowToast.showedToast("撤单委托成功！"));
		screen.open(orders);
		assertTrue(screen.shows("已撤销"));
	}

	/** Opens the lending form with 600036 (held 3000); gives the quantity it shows available. */
	private String openLending() throws Exception {
		screen.open("1-21-22-1-1");
		screen.type(R.id.trade_code, "600036");
		return screen.await(R.id.trade_available);
	}

	/** Lends shares of 600036; gives the order's number, which is also its contract's. */
	private String lend(String amount) throws Exception {
		openLending();
		screen.type(R.id.trade_amount, amount);
		return submitted(ORDER);
	}

	/** Types the contract number and leaves the field, which looks the contract up (the field takes no focus in this test window, so its listener is told as the system would). */
	private void enterContract(String contract) throws Exception {
		screen.type(R.id.trade_code, contract);
		View code = screen.view(R.id.trade_code);
		code.getOnFocusChangeListener().onFocusChange(code, false);
		HomeScreen.idle(5);
	}
}
