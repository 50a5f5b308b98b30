/*
 * Checks bank transfers, their records and balances, and the multi-bank pages through the trade
 * helper inherited from TradeLoginTest. A bank balance is read by opening a balance menu and
 * submitting the bank password "888888" plus the securities password "111111"; a transfer types an
 * amount before the same passwords. Balances are compared before and after each transfer with a
 * 0.001 tolerance, and a wrong bank password must leave them unchanged.
 */
package com.wellebex.winner.application.widget.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.hsactivity.HomeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Bank transfers, their records and the bank balance (1-21-6-*) and the multi-bank pages (1-21-7-*), from the trade menu against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BankTransferTest extends TradeLoginTest {
	@Test
	public void transfersMoveCashBothWaysAndAWrongBankPasswordIsRefused() throws Exception {
		double bank = bankBalance();

		// "123123" is the wrong bank password; the refusal must name it, and the balance must stay
		// put.
		String refused = transfer("1-21-6-1", "1000", "123123");
		assertNotNull(refused);
		assertTrue(refused, refused.contains("银行密码错误"));
		assertEquals(bank, bankBalance(), 0.001);

		assertTransferred("1-21-6-1", "1000");
		// 1-21-6-1 takes 1000 from the bank and 1-21-6-2 returns 400, so a bank of 10000 becomes
		// 9000, then 9400, which is bank - 600.
		assertEquals(bank - 1000, bankBalance(), 0.001);

		assertTransferred("1-21-6-2", "400");
		assertEquals(bank - 600, bankBalance(), 0.001);

		// Another menu is opened first so the records page is opened again rather than remaining
		// the current one.
		trade.open("1-21-6-1");
		trade.open("1-21-6-3");
		String records = trade.screenText(R.id.trade_tablelayout);
		assertTrue(records, records.contains("银行转证券") && records.contains("证券转银行") && records.contains("400.00"));
	}

	@Test
	public void moneyMovesFromTheMainToASubFundAccount() throws Exception {
		trade.open("1-21-7-4");
		Spinner in = trade.spinner(R.id.inAccountSpinner, 1);
		// Every item starting with "10001003" is selected in turn, so the last match stays
		// selected.
		for (int i = 0; i < in.getCount(); i++) {
			if (in.getItemAtPosition(i).toString().startsWith("10001003")) {
				in.setSelection(i);
			}
		}
		HomeScreen.idle(5);
		// Read after the idle so the balance belongs to the account just selected.
		double before = Double.parseDouble(trade.text(R.id.in_current_balance));
		trade.type(R.id.balance, "1000");
		trade.tap(R.id.submit_ok_button);
		String done = trade.confirmDialog();
		assertTrue(done, done.startsWith("转账成功！流水号"));
		HomeScreen.idle(10);
		assertEquals(before + 1000, Double.parseDouble(trade.text(R.id.in_current_balance)), 0.001);
	}

	@Test
	public void theMainAccountIsListedPerBankAndCurrency() throws Exception {
		trade.open("1-21-7-1");
		String shown = trade.awaitShown("美元");
		assertTrue(shown, shown.contains("5000.00") && shown.contains("中国银行"));
		trade.open("1-21-7-4");
		Spinner in = trade.spinner(R.id.inAccountSpinner, 3);
		assertEquals("10001001[中国银行 主账户]", in.getItemAtPosition(1).toString());
	}

	@Test
	public void multiBankTransferMovesTheBankBalance() throws Exception {
		double bank = bankBalance("1-21-7-8");
		assertTransferred("1-21-7-6", "500");
		assertEquals(bank - 500, bankBalance("1-21-7-8"), 0.001);
	}

	@Test
	public void oneClickSweepGathersTheSubAccountsIntoTheMain() throws Exception {
		trade.open("1-21-7-5");
		trade.awaitShown("10001003");
		trade.tap(R.id.huiji);
		assertEquals("转账成功", trade.confirmDialog());
	}

	@Test
	public void aTransferOnTheSecondBankIsListedInTodaysRecordsAndTheHistory() throws Exception {
		trade.open("1-21-6-1");
		((Spinner) trade.view(R.id.bankTypeSpinner)).setSelection(1);
		HomeScreen.idle(5);
		trade.type(R.id.balance, "123");
		assertTransferred(passwords("888888"));

		trade.open("1-21-6-3");
		// awaitShown waits for "123.00" and also supplies the failure message.
		assertTrue(trade.awaitShown("123.00"), trade.shownText().contains("美元"));
		trade.open("1-21-6-5");
		trade.searchToToday(R.id.his_end_date_edt, R.id.his_search_btn);
		assertTrue(trade.shownText(), trade.awaitShown("123.00").contains("123.00"));
	}

	@Test
	public void theSecondBanksBalanceIsShown() throws Exception {
		trade.open("1-21-6-4");
		((Spinner) trade.view(R.id.bankTypeSpinner)).setSelection(1);
		HomeScreen.idle(5);
		// The second bank's balance is expected to read exactly "银行余额为：10000.00".
		assertEquals("银行余额为：10000.00", passwords("888888"));
	}

	private String transfer(String menuId, String amount, String bankPassword) throws Exception {
		trade.open(menuId);
		trade.type(R.id.balance, amount);
		return passwords(bankPassword);
	}

	/** Types the passwords and taps OK; returns the answer. */
	private String passwords(String bankPassword) throws Exception {
		trade.type(R.id.bankpwd, bankPassword);
		trade.type(R.id.securitiespwd, "111111");
		return trade.tap(R.id.submit_ok_button);
	}

	private void assertTransferred(String menuId, String amount) throws Exception {
		assertTransferred(transfer(menuId, amount, "888888"));
	}

	/**
	 * A null answer makes contains throw instead of failing the assertion.
	 */
	private static void assertTransferred(String done) {
		assertTrue(done, done.contains("转账委托成功"));
	}

	private double bankBalance() throws Exception {
		return bankBalance("1-21-6-4");
	}

	/**
	 * After reading, 1-21-6-3 is opened so the next balance query reopens its menu; the number is
	 * parsed after the prefix, so "银行余额为：10000.00" yields 10000.0.
	 */
	private double bankBalance(String menuId) throws Exception {
		trade.open(menuId);
		String shown = passwords("888888");
		assertNotNull(shown);
		assertTrue(shown, shown.startsWith("银行余额为："));
		trade.open("1-21-6-3");
		return Double.parseDouble(shown.substring("银行余额为：".length()).trim());
	}
}
