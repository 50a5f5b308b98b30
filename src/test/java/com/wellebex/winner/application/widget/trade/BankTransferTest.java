package com.wellebex.winner.application.widget.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.hsactivity.HomeScreen;
import com.wellebex.winner.tools.CommonUtils;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Bank transfers, their records and the bank balance (1-21-6-*) and the multi-bank pages (1-21-7-*), from the trade menu against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BankTransferTest extends TradeLoginTest {
	@Test
	public void transfersMoveCashBothWaysAndAWrongBankPasswordIsRefused() throws Exception {
		double bank = bankBalance();

		String refused = transfer("1-21-6-1", "1000", "123123");
		assertNotNull(refused);
		assertTrue(refused, refused.contains("银行密码错误"));
		assertEquals(bank, bankBalance(), 0.001);

		String done = transfer("1-21-6-1", "1000", "888888");
		assertTrue(done, done.contains("转账委托成功"));
		assertEquals(bank - 1000, bankBalance(), 0.001);

		done = transfer("1-21-6-2", "400", "888888");
		assertTrue(done, done.contains("转账委托成功"));
		assertEquals(bank - 600, bankBalance(), 0.001);

		trade.open("1-21-6-1");
		trade.open("1-21-6-3");
		String records = trade.screenText(R.id.trade_tablelayout);
		assertTrue(records, records.contains("银行转证券") && records.contains("证券转银行") && records.contains("400.00"));
	}

	@Test
	public void moneyMovesFromTheMainToASubFundAccount() throws Exception {
		trade.open("1-21-7-4");
		Spinner in = (Spinner) trade.view(R.id.inAccountSpinner);
		for (int i = 0; i < 100 && in.getCount() == 0; i++) {
			HomeScreen.idle(1);
		}
		for (int i = 0; i < in.getCount(); i++) {
			if (in.getItemAtPosition(i).toString().startsWith("10001003")) {
				in.setSelection(i);
			}
		}
		HomeScreen.idle(5);
		double before = Double.parseDouble(trade.text(R.id.in_current_balance));
		trade.type(R.id.balance, "1000");
		trade.tap(R.id.submit_ok_button);
		trade.forget();
		trade.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		String done = trade.answer();
		assertTrue(done, done.startsWith("转账成功！流水号"));
		HomeScreen.idle(10);
		assertEquals(before + 1000, Double.parseDouble(trade.text(R.id.in_current_balance)), 0.001);
	}

	@Test
	public void multiBankTransferMovesTheBankBalance() throws Exception {
		double bank = bankBalance("1-21-7-8");
		String done = transfer("1-21-7-6", "500", "888888");
		assertTrue(done, done.contains("转账委托成功"));
		assertEquals(bank - 500, bankBalance("1-21-7-8"), 0.001);
	}

	@Test
	public void oneClickSweepGathersTheSubAccountsIntoTheMain() throws Exception {
		trade.open("1-21-7-5");
		trade.awaitShown("10001003");
		trade.tap(R.id.huiji);
		trade.forget();
		trade.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("转账成功", trade.answer());
	}

	@Test
	public void aTransferOnTheSecondBankIsListedInTodaysRecordsAndTheHistory() throws Exception {
		trade.open("1-21-6-1");
		((Spinner) trade.view(R.id.bankTypeSpinner)).setSelection(1);
		HomeScreen.idle(5);
		trade.type(R.id.balance, "123");
		trade.type(R.id.bankpwd, "888888");
		trade.type(R.id.securitiespwd, "111111");
		String done = trade.tap(R.id.submit_ok_button);
		assertTrue(done, done.contains("转账委托成功"));

		trade.open("1-21-6-3");
		assertTrue(trade.awaitShown("123.00"), trade.shownText().contains("美元"));
		trade.open("1-21-6-5");
		((EditText) trade.view(R.id.his_end_date_edt)).setText(CommonUtils.formatCalendarDate(Calendar.getInstance()));
		trade.view(R.id.his_search_btn).performClick();
		assertTrue(trade.shownText(), trade.awaitShown("123.00").contains("123.00"));
	}

	private String transfer(String menuId, String amount, String bankPassword) throws Exception {
		trade.open(menuId);
		trade.type(R.id.balance, amount);
		trade.type(R.id.bankpwd, bankPassword);
		trade.type(R.id.securitiespwd, "111111");
		return trade.tap(R.id.submit_ok_button);
	}

	private double bankBalance() throws Exception {
		return bankBalance("1-21-6-4");
	}

	private double bankBalance(String menuId) throws Exception {
		trade.open(menuId);
		trade.type(R.id.bankpwd, "888888");
		trade.type(R.id.securitiespwd, "111111");
		String shown = trade.tap(R.id.submit_ok_button);
		assertNotNull(shown);
		assertTrue(shown, shown.startsWith("银行余额为："));
		trade.open("1-21-6-3");
		return Double.parseDouble(shown.substring("银行余额为：".length()).trim());
	}
}
