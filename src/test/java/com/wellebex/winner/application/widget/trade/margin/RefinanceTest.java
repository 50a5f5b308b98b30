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
	@Test
	public void lendingBeyondTheHoldingIsRefusedWithinItIsAContract() throws Exception {
		screen.open("1-21-22-1-1");
		screen.type(R.id.trade_code, "600036");
		assertEquals("3000", screen.await(R.id.trade_available));
		assertTrue(screen.await(R.id.trade_rate).length() > 0);
		screen.type(R.id.trade_amount, "5000");
		String refused = screen.submit(R.id.trade_submit);
		assertTrue(refused, refused.contains("超过可用数量，可用3000"));

		screen.type(R.id.trade_amount, "1000");
		String done = screen.submit(R.id.trade_submit);
		assertTrue(done, done.startsWith("委托成功，委托编号："));
		screen.open("1-21-22-1-5");
		assertTrue(screen.shows(done.substring("委托成功，委托编号：".length())));
		assertTrue(screen.shows("已报"));
	}

	@Test
	public void lendingNoSharesIsRefused() throws Exception {
		screen.open("1-21-22-1-1");
		screen.type(R.id.trade_code, "600036");
		screen.await(R.id.trade_available);
		screen.type(R.id.trade_amount, "0");
		String refused = screen.submit(R.id.trade_submit);
		assertTrue(refused, refused.contains("数量或金额不正确"));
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
		String done = screen.submit(R.id.trade_submit);
		assertTrue(done, done.startsWith("委托成功，申请编号："));
		screen.open("1-21-22-2-3");
		assertTrue(screen.shows(done.substring("委托成功，申请编号：".length())));
		assertTrue(screen.shows("100000"));
	}

	@Test
	public void aLentContractIsReturnedEarly() throws Exception {
		String contract = lend("1000");
		screen.open("1-21-22-1-2");
		assertTrue(screen.shows(contract));
		enterContract(contract);
		String done = screen.submit(R.id.trade_submit);
		assertTrue(done, done.startsWith("委托成功，委托编号："));
		screen.open("1-21-22-1-10");
		assertTrue(screen.shows(done.substring("委托成功，委托编号：".length())));
	}

	@Test
	public void agreeReferFillsTheContractsAmount() throws Exception {
		String contract = lend("1000");
		screen.open("1-21-22-1-3");
		enterContract(contract);
		assertEquals("1000", screen.await(R.id.trade_amount));
		screen.type(R.id.trade_oppno, "900001");
		String done = screen.submit(R.id.trade_submit);
		assertTrue(done, done.startsWith("委托成功，委托编号："));
		screen.open("1-21-22-1-10");
		assertTrue(screen.shows(done.substring("委托成功，委托编号：".length())));
	}

	@Test
	public void aLendingOrderIsCancelled() throws Exception {
		String no = lend("1000");
		screen.open("1-21-22-1-4");
		assertTrue(screen.shows(no));
		screen.submit(screen.button("撤单"));
		// the list reloads after the answer and then toasts that it is empty
		assertTrue(ShadowToast.showedToast("撤单委托成功！"));
		screen.open("1-21-22-1-10");
		assertTrue(screen.shows("已撤销"));
	}

	@Test
	public void lendingQueriesListTheLending() throws Exception {
		String no = lend("1000");
		String[] today = {"1-21-22-1-7", "1-21-22-1-10", "1-21-22-1-11"};
		for (int i = 0; i < today.length; i++) {
			screen.open(today[i]);
			assertTrue(today[i], screen.shows(no));
		}
		String[] history = {"1-21-22-1-6", "1-21-22-1-8", "1-21-22-1-9"};
		for (int i = 0; i < history.length; i++) {
			screen.open(history[i]);
			screen.searchToToday();
			assertTrue(history[i], screen.shows(no));
		}
	}

	@Test
	public void borrowedSecuritiesAreAConventionContractInTheQueries() throws Exception {
		String contract = borrow();
		screen.open("1-21-22-2-8");
		assertTrue(screen.shows(contract));
		String[] history = {"1-21-22-2-9", "1-21-22-2-10"};
		for (int i = 0; i < history.length; i++) {
			screen.open(history[i]);
			screen.searchToToday();
			assertTrue(history[i], screen.shows(contract));
		}
	}

	@Test
	public void aPickedConventionContractIsReferred() throws Exception {
		String contract = borrow();
		screen.open("1-21-22-2-5");
		screen.tapRow(contract);
		assertEquals(contract, screen.text(R.id.trade_code));
		assertEquals("1000", screen.text(R.id.trade_amount));
		assertConventionChange(screen.submit(R.id.trade_submit));
	}

	@Test
	public void aPickedConventionContractIsReturned() throws Exception {
		String contract = borrow();
		screen.open("1-21-22-2-6");
		screen.tapRow(contract);
		assertEquals(contract, screen.text(R.id.trade_code));
		screen.type(R.id.trade_amount, "400");
		assertConventionChange(screen.submit(R.id.trade_submit));
	}

	@Test
	public void aPickedConventionContractSwitchesItsPositionType() throws Exception {
		String contract = borrow();
		screen.open("1-21-22-2-7");
		screen.tapRow(contract);
		assertEquals(contract, screen.text(R.id.trade_code));
		screen.type(R.id.trade_amount, "1000");
		assertConventionChange(screen.submit(R.id.trade_submit));
	}

	@Test
	public void aConventionApplicationIsCancelled() throws Exception {
		String contract = borrow();
		screen.open("1-21-22-2-4");
		assertTrue(screen.shows(contract));
		screen.submit(screen.button("撤单"));
		assertTrue(ShadowToast.showedToast("撤单委托成功！"));
		screen.open("1-21-22-2-3");
		assertTrue(screen.shows("已撤销"));
	}

	/** Applies to borrow 1000 shares of 600036 by convention; gives the application's number, also its contract's. */
	private String borrow() throws Exception {
		screen.open("1-21-22-2-2");
		screen.type(R.id.trade_code, "600036");
		screen.await(R.id.trade_name);
		screen.type(R.id.trade_amount, "1000");
		String done = screen.submit(R.id.trade_submit);
		assertTrue(done, done.startsWith("委托成功，申请编号："));
		return done.substring("委托成功，申请编号：".length());
	}

	/** The answer of a change to a contract, which the convention orders then list. */
	private void assertConventionChange(String done) throws Exception {
		assertTrue(done, done.startsWith("委托成功，申请编号："));
		screen.open("1-21-22-2-3");
		assertTrue(screen.shows(done.substring("委托成功，申请编号：".length())));
	}

	/** Lends shares of 600036 (held 3000); gives the order's number, which is also its contract's. */
	private String lend(String amount) throws Exception {
		screen.open("1-21-22-1-1");
		screen.type(R.id.trade_code, "600036");
		screen.await(R.id.trade_available);
		screen.type(R.id.trade_amount, amount);
		return screen.submit(R.id.trade_submit).substring("委托成功，委托编号：".length());
	}

	/** Types the contract number and leaves the field, which looks the contract up (the field takes no focus in this test window, so its listener is told as the system would). */
	private void enterContract(String contract) throws Exception {
		screen.type(R.id.trade_code, contract);
		View code = screen.view(R.id.trade_code);
		code.getOnFocusChangeListener().onFocusChange(code, false);
		HomeScreen.idle(5);
	}
}
