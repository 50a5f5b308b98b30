/*
 * Drives the app's margin trade menu through MarginScreen and checks each form's answer and the
 * queries that show its effect. Each test starts logged in on a fresh server (MarginTestBase), so
 * every case builds its own state, mostly through finance() for the 3300.00 financing debt or a
 * short sale. A form step is open(menu id), then fillOrder or type, then submit; the private
 * assert helpers check the answer text or wait for a field or table cell to show a value.
 */
package com.wellebex.winner.application.widget.trade.margin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.hsactivity.HomeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Margin trading on the credit account 20001001 (500000.00 cash, no debt at the seed), from its
 * trade menu: financing buys and their repayment, short sales and their return, collateral.
 */
@RunWith(RobolectricTestRunner.class)
public class MarginTradeTest extends MarginTestBase {
	/**
	 * Start of a placed order's answer; the order number follows it, which
	 * anOpenMarginOrderIsCancelled cuts off by this length.
	 */
	private static final String ORDERED = "委托成功！委托号为：";

	@Test
	public void marginBuyBeyondTheCreditIsRefusedWithinItShowsAsDebt() throws Exception {
		screen.open("1-21-9-2-1");
		String most = screen.fillOrder("601318", "50.33", "30000");
		// fillOrder returns the most-that-can-be-bought hint, and number drops its commas; the
		// hint lies between 10000 and 30000, so 30000 must be refused and 10000 must pass.
		assertTrue(most, MarginScreen.number(most) > 10000 && MarginScreen.number(most) < 30000);
		assertRefused(R.id.ok_btn, "资金不足");

		// Code and price stay filled from the refused order, so only the quantity changes.
		screen.type(R.id.amount_et, "10000");
		assertDone(R.id.ok_btn, ORDERED);

		screen.open("1-21-9-2-7");
		// cell polls for up to 100 idles and returns the last value it read, so a timeout fails
		// here showing the value that was on screen.
		assertEquals("3300.00", screen.cell("融资负债", "3300.00"));
	}

	@Test
	public void cashRepaymentLowersTheDebtAndMoreThanOwedIsRefused() throws Exception {
		finance();

		screen.open("1-21-9-2-3");
		assertEquals("3300.00", screen.await(R.id.rongzi_amount_tv));
		screen.type(R.id.balance_et, "5000");
		// 5000 exceeds the 3300.00 owed, and the refusal names the amount owed.
		assertRefused(R.id.ok_button, "超过应还金额3300.00");

		screen.type(R.id.balance_et, "1000");
		assertDone(R.id.ok_button, "还款成功！");
		// 3300.00 less the 1000 repaid is 2300.00; the field refreshes after the answer, so it is
		// waited for.
		assertComes("2300.00", R.id.rongzi_amount_tv);
	}

	@Test
	public void repayingAChosenContractLowersThatContractsDebt() throws Exception {
		finance();
		// all that can be bought now takes the rest of the cash and a second financing contract
		screen.type(R.id.amount_et, screen.fillOrder("601318", "50.33", ""));
		screen.submit(R.id.ok_btn);

		screen.open("1-21-9-2-3");
		((Spinner) screen.view(R.id.repayment_sp)).setSelection(1);
		screen.spinner(R.id.contract_no_sp, 2).setSelection(0);
		HomeScreen.idle(2);
		double owed = MarginScreen.number(screen.await(R.id.yinhuan_tv));
		// The picked contract owes more than the 1000 to repay and is not the first contract's
		// 3300.
		assertTrue(String.valueOf(owed), owed > 1000 && owed != 3300);
		screen.type(R.id.balance_et, "1000");
		assertDone(R.id.ok_button, "还款成功！");
		// For example, owed 12345.67 must come to show 11345.67.
		assertComes(String.format("%.2f", owed - 1000), R.id.yinhuan_tv);
	}

	@Test
	public void creditQueriesShowTheFinancingContractAndTheCreditAccount() throws Exception {
		finance();

		String[] contracts = {"1-21-9-2-4", "1-21-9-2-5", "1-21-9-3-4", "1-21-9-5-2", "1-21-9-5-3", "1-21-9-5-4",
				"1-21-9-5-11", "1-21-9-5-14"};
		for (int i = 0; i < contracts.length; i++) {
			screen.open(contracts[i]);
			// The menu id is the failure message, naming the query that lacks the debt.
			assertEquals(contracts[i], "3300.00", screen.cell("未还金额", "3300.00"));
		}
		String[] account = {"1-21-9-5-6", "1-21-9-5-7", "1-21-9-5-8", "1-21-9-5-9", "1-21-9-5-17"};
		for (int i = 0; i < account.length; i++) {
			screen.open(account[i]);
			assertEquals(account[i], "3300.00", screen.cell("融资负债", "3300.00"));
		}
		screen.open("1-21-9-5-12");
		assertTrue(screen.shows("E200010011"));

		screen.open("1-21-22-3-1");
		// Only checks that the form shows a positive hint for the code.
		assertTrue(MarginScreen.number(screen.fillOrder("601318", "50.33", "")) > 0);
		screen.open("1-21-22-3-2");
		assertTrue(MarginScreen.number(screen.fillOrder("600000", "8.00", "")) > 0);
	}

	@Test
	public void aFinancingContractIsSettledOnlyOnceRepaid() throws Exception {
		finance();
		screen.open("1-21-9-5-5");
		// Before repayment the settled list shows no 3300.00.
		assertFalse(screen.shows("3300.00"));

		screen.open("1-21-9-2-3");
		screen.await(R.id.rongzi_amount_tv);
		screen.type(R.id.balance_et, "3300");
		screen.submit(R.id.ok_button);
		screen.open("1-21-9-5-5");
		assertTrue(screen.shows("3300.00"));
	}

	@Test
	public void sellingToRepayLowersTheDebt() throws Exception {
		finance();

		screen.open("1-21-9-2-2");
		assertEquals("3300.00", screen.await(R.id.ke_yong_tv));
		assertEquals("2000", screen.fillOrder("000002", "7.26", "100"));
		assertDone(R.id.ok_btn, ORDERED);
		screen.open("1-21-9-2-7");
		double debt = MarginScreen.number(screen.cell("融资负债"));
		// Selling 100 shares lowers the debt by at most 100 × 8.88 = 888, so it stays between 2412
		// and 3300.
		assertTrue(String.valueOf(debt), debt < 3300 && debt >= 3300 - 100 * 8.88);
	}

	@Test
	public void shortSaleOwesTheSharesAndBuyingToReturnPaysThemBack() throws Exception {
		screen.open("1-21-9-3-1");
		String most = screen.fillOrder("600000", "7.67", "1000");
		assertTrue(most, MarginScreen.number(most) > 50000);
		assertDone(R.id.ok_btn, ORDERED);
		// The short sale of 1000 shares is owed in full; buying back 400 leaves 600.
		assertShortDebt("1000");

		screen.open("1-21-9-3-2");
		screen.fillOrder("600000", "9.37", "400");
		assertDone(R.id.ok_btn, ORDERED);
		assertShortDebt("600");
	}

	@Test
	public void directReturnOfMoreThanOwedIsRefusedWithinItLowersTheShortDebt() throws Exception {
		screen.open("1-21-9-3-1");
		screen.fillOrder("000002", "7.27", "1000");
		screen.submit(R.id.ok_btn);

		screen.open("1-21-9-3-3");
		screen.type(R.id.code_name_et, "000002");
		assertEquals("1000", screen.await(R.id.ke_yong_tv));
		screen.type(R.id.amount_et, "5000");
		// 5000 exceeds the 1000 shares sold short, and the refusal names that number.
		assertRefused(R.id.ok_btn, "超过应还数量1000");
		screen.type(R.id.amount_et, "400");
		assertDone(R.id.ok_btn, "现券还券委托成功！");
		assertShortDebt("600");
	}

	@Test
	public void anOpenMarginOrderIsCancelled() throws Exception {
		screen.open("1-21-9-2-1");
		screen.fillOrder("601318", "41.19", "100");
		String entrusted = screen.submit(R.id.ok_btn);
		// The order number is the rest of the answer after the prefix.
		String no = entrusted.substring(ORDERED.length());

		screen.open("1-21-9-4-3");
		assertTrue(screen.shows(no));
		assertEquals("撤单委托提交成功！", screen.submit(screen.button("撤单")));
		screen.open("1-21-9-1-6");
		assertTrue(screen.shows("已撤"));
	}

	@Test
	public void collateralFromTheOrdinaryAccountJoinsTheCreditHoldings() throws Exception {
		collateral("1-21-9-4-1");
		screen.type(R.id.shuLiang, "1000");
		assertDone(R.id.ok_btn, "担保品提交成功!");
		screen.open("1-21-9-4-5");
		assertTrue(screen.shows("担保品划入"));
		collateral("1-21-9-4-2");
		// The ordinary holding of 2000 plus the 1000 moved gives 3000.
		assertEquals("3000", screen.await(R.id.buy_sell_amount));
	}

	@Test
	public void collateralBeyondTheOrdinaryHoldingIsRefusedOnScreen() throws Exception {
		collateral("1-21-9-4-1");
		screen.type(R.id.shuLiang, "5000");
		// The refusal names the 1000 shares the ordinary account holds.
		assertRefused(R.id.ok_btn, "1000");
	}

	@Test
	public void collateralReturnedGoesBackToTheOrdinaryAccount() throws Exception {
		collateral("1-21-9-4-2");
		assertEquals("2000", screen.await(R.id.buy_sell_amount));
		screen.type(R.id.shuLiang, "500");
		assertDone(R.id.ok_btn, "担保品返还成功!");
		// Typing the code again reloads the quantity, and 2000 less the 500 returned leaves 1500.
		screen.type(R.id.code_name_et, "000002");
		screen.await(R.id.code_name);
		assertEquals("1500", screen.await(R.id.buy_sell_amount));
	}

	@Test
	public void fundAndCommunicationPasswordsAreChanged() throws Exception {
		screen.open("1-21-9-6-2");
		assertEquals("资金密码修改成功", changePassword("333333", "135790"));
		screen.open("1-21-9-6-3");
		assertEquals("通信密码修改成功", changePassword("123456", "975310"));
	}

	/**
	 * Fills the old password and the new one twice, then returns the answer shown on submit.
	 */
	private String changePassword(String old, String fresh) throws Exception {
		screen.type(R.id.oldpwd, old);
		screen.type(R.id.newpwd, fresh);
		screen.type(R.id.checkpwd, fresh);
		return screen.submit(R.id.submit_ok_button);
	}

	/** Buys 10000 of 601318 at 50.33 on credit, a financing debt of 3300.00. */
	private void finance() throws Exception {
		screen.open("1-21-9-2-1");
		screen.fillOrder("601318", "50.33", "10000");
		screen.submit(R.id.ok_btn);
	}

	/** Opens the collateral form of that menu id with 000002. */
	private void collateral(String id) throws Exception {
		screen.open(id);
		screen.type(R.id.code_name_et, "000002");
		screen.await(R.id.code_name);
	}

	private void assertRefused(int button, String reason) throws Exception {
		String refused = screen.submit(button);
		// String.valueOf lets a null answer become the failure message.
		assertTrue(String.valueOf(refused), refused != null && refused.contains(reason));
	}

	private void assertDone(int button, String prefix) throws Exception {
		String done = screen.submit(button);
		assertTrue(done, done.startsWith(prefix));
	}

	/** Waits (5 s at most) for the view to show the text. */
	private void assertComes(String text, int id) throws Exception {
		// Polls up to 100 idles, then asserts once more, so a timeout fails naming the text on
		// screen.
		for (int i = 0; i < 100 && !text.equals(screen.text(id)); i++) {
			HomeScreen.idle(1);
		}
		assertEquals(text, screen.text(id));
	}

	/**
	 * Opens the short-debt query and waits for its unpaid-quantity cell to show the owed count.
	 */
	private void assertShortDebt(String owed) throws Exception {
		screen.open("1-21-9-3-5");
		assertEquals(owed, screen.cell("未还数量", owed));
	}
}
