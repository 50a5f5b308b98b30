/*
 * Drives the trade tab against StandInServer without the TradeLoginTest base: setUp starts
 * HomeScreen, tearDown stops it, and every test logs in on its own, so failed logins, safety
 * codes, locking, logout and account switching can be covered. Private helpers handle login pages
 * (loginWith, loggedInWith, pickSafety, requestSms), menu dialogs (riskGate, logout) and forms
 * (changePassword, buy). TradeScreen supplies menu navigation and direct server queries. Waits
 * poll HomeScreen.idle in bounded loops and check the service manager's login state instead of the
 * screen.
 */
package com.wellebex.winner.application.widget.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.HomeScreen;
import com.wellebex.winner.items.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;
import standin.trade.TradeDesk;

/** The trade tab of the home screen, as a user works it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TradeTabTest {
	/**
	 * Replaced in every setUp, so no helper may hold it across tests.
	 */
	private HomeScreen home;

	@Before
	public void setUp() throws Exception {
		home = HomeScreen.start();
	}

	@After
	public void tearDown() throws Exception {
		HomeScreen.stop();
	}

	@Test
	public void loginOpensTheTradeMenuAndAWrongPasswordIsRefused() throws Exception {
		View login = home.openTradeLogin();
		// The wrong password is tried first on the same login page, and the session must stay
		// logged out before the right one is typed.
		HomeScreen.login(login, "10001001", "999999");
		String refused = HomeScreen.dialogOrToast();
		assertNotNull(refused);
		assertTrue(refused, refused.contains("交易密码错误"));
		assertTrue(!WinnerApplication.getInstance().getServiceManager().isTradeLoggedIn());

		HomeScreen.login(login, "10001001", "111111");
		// Login finishes asynchronously, so this waits up to 200 idle steps for the service
		// manager to report it.
		for (int i = 0; i < 200 && !WinnerApplication.getInstance().getServiceManager().isTradeLoggedIn(); i++) {
			HomeScreen.idle(1);
		}
		assertTrue(WinnerApplication.getInstance().getServiceManager().isTradeLoggedIn());
		// After logins made through HomeScreen.login, this class calls acknowledgeSafetyInfo
		// before it touches the menu.
		HomeScreen.acknowledgeSafetyInfo();
		ViewGroup menu = (ViewGroup) home.index.findViewById(R.id.trade_list);
		assertNotNull(menu);
		assertTrue(menu.getChildCount() > 0);
		// The menu and the order form fill their containers' width (0dp + weight params), so a user sees them.
		ViewGroup form = (ViewGroup) home.index.findViewById(R.id.right_bottom_center);
		assertTrue(menu.getChildAt(0).getWidth() > 0 && form.getChildAt(0).getWidth() > 0);
	}

	@Test
	public void loginWithAnEmptyPasswordSaysWhatIsMissing() throws Exception {
		HomeScreen.login(home.openTradeLogin(), "10001001", "");
		String said = HomeScreen.dialogOrToast();
		assertTrue(said, said.contains("不能为空"));
	}

	@Test
	public void orderBeyondTheBuyableQuantityIsRefused() throws Exception {
		home.tradeLogin("10001002", "222222");
		String result = buy("600000", "20.00", "1000");
		// On account 10001002, 1000 × 20.00 = 20000 must be refused; either 资金不足 or a message that
		// names the buyable amount counts as a refusal.
		assertTrue(result, !result.contains("委托成功"));
		assertTrue(result, result.contains("资金不足") || result.contains("可买"));
	}

	@Test
	public void futuresMarginAndOptionAccountsLogInToTheirOwnMenus() throws Exception {
		// Each row gives the spinner label, the account, the password, and the text expected on
		// the first bottom-bar button after login.
		String[][] kinds = {{"期货", "30001001", "444444", "银期转账"}, {"融资融券", "20001001", "333333", "融资融券"},
				{"个股期权", "40001001", "555555", "个股期权"}};
		for (String[] kind : kinds) {
			View login = home.openTradeLogin();
			Spinner types = (Spinner) login.findViewById(R.id.trade_type_spinner);
			// Matched by label, not by position; if no label matches, the selection is left
			// unchanged.
			for (int i = 0; i < types.getCount(); i++) {
				if (kind[0].equals(types.getItemAtPosition(i).toString())) {
					types.setSelection(i);
				}
			}
			// Lets the login page react to the type change before the credentials are typed.
			HomeScreen.idle(5);
			HomeScreen.login(login, kind[1], kind[2]);
			for (int i = 0; i < 200 && !WinnerApplication.getInstance().getServiceManager().isTradeLoggedIn(); i++) {
				HomeScreen.idle(1);
			}
			HomeScreen.acknowledgeSafetyInfo();
			assertEquals(kind[1], WinnerApplication.getInstance().getServiceManager().getCurrentAccount().getFundAccount());
			ViewGroup bar = (ViewGroup) home.index.findViewById(R.id.bottom_btn_layout);
			assertEquals(kind[3], ((TextView) bar.getChildAt(0)).getText().toString());
			// Logs out so the next pass starts from the login page again.
			logout(new TradeScreen(home));
		}
	}

	@Test
	public void aRememberedAccountIsFilledInAgainAndResetClearsIt() throws Exception {
		View login = home.openTradeLogin();
		((CheckBox) login.findViewById(R.id.remember_checkbox)).setChecked(true);
		HomeScreen.login(login, "10001001", "111111");
		for (int i = 0; i < 200 && !WinnerApplication.getInstance().getServiceManager().isTradeLoggedIn(); i++) {
			HomeScreen.idle(1);
		}
		HomeScreen.acknowledgeSafetyInfo();
		logout(new TradeScreen(home));
		login = home.openTradeLogin();
		assertEquals("10001001", ((EditText) login.findViewById(R.id.account_editText)).getText().toString());
		assertEquals("", ((EditText) login.findViewById(R.id.password_editText)).getText().toString());
		assertTrue(((CheckBox) login.findViewById(R.id.remember_checkbox)).isChecked());
		// Reset must empty the account field and untick the box.
		login.findViewById(R.id.reset_button).performClick();
		assertEquals("", ((EditText) login.findViewById(R.id.account_editText)).getText().toString());
		assertFalse(((CheckBox) login.findViewById(R.id.remember_checkbox)).isChecked());
	}

	@Test
	public void tradePasswordIsChangedAndAWrongOldOneRefused() throws Exception {
		home.tradeLogin("10001003", "111111");
		TradeScreen trade = new TradeScreen(home);
		trade.openMenu("1-21-2");
		// The wrong old password goes first, because after the successful change 111111 no longer
		// works.
		String answer = changePassword("000000", "246810");
		assertTrue(answer, answer.contains("原密码错误"));
		answer = changePassword("111111", "246810");
		assertEquals("交易密码修改成功", answer);
		logout(trade);
		// Logging in with 246810 proves that the server stored the change.
		home.tradeLogin("10001003", "246810");
	}

	@Test
	public void withoutTheRiskTestABuyAsksForItFirst() throws Exception {
		home.tradeLogin("10001004", "111111");
		TradeScreen trade = new TradeScreen(home);
		trade.openMenu("1-21-4-6");
		// Accepting the gate must lead to the questionnaire panel.
		riskGate(trade, "1-21-4-1").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		HomeScreen.idle(20);
		assertTrue(home.index.findViewById(R.id.ade_question_lin).isShown());
		trade.openMenu("1-21-4-6");
		// Declining the gate on the market-buy entry must still leave a usable order form.
		riskGate(trade, "1-21-4-3").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		HomeScreen.idle(20);
		((EditText) home.index.findViewById(R.id.code_name_et)).setText("600000");
		trade.await(R.id.code_name);
		// A positive buyable quantity shows that the quote and the funds have loaded before the
		// amount is entered.
		assertTrue(Long.parseLong(trade.await(R.id.sell_buy_tv)) > 0);
		String result = trade.confirm("100");
		assertTrue(result, result.contains("委托成功,委托编号："));
		// Exactly 100 afterwards, so this account must start with no 600000.
		assertEquals(100, TradeScreen.holding("600000"), 0.001);
	}

	/** Opens a buy (1-21-4-1, or the market buy 1-21-4-3) and returns the risk-test dialog it shows. */
	private static AlertDialog riskGate(TradeScreen trade, String menuId) throws Exception {
		// Reset so that getLatestDialog can only return a dialog opened by this openMenu.
		ShadowDialog.reset();
		trade.openMenu(menuId);
		AlertDialog gate = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("风险测评提示", Shadows.shadowOf(gate).getTitle().toString());
		assertEquals("您尚未进行风险承受能力评测，请先进行评测！", Shadows.shadowOf(gate).getMessage().toString());
		return gate;
	}

	@Test
	public void anSmsCodeLoginTakesOnlyTheCodeTexted() throws Exception {
		View login = loginPageOfferingSafetyTypes();
		String code = requestSms(login);
		// Subtracting the code from 1000000 gives a wrong code of the same kind, e.g. 123456
		// becomes 876544.
		loginWith(login, "短信密码", String.valueOf(1000000 - Integer.parseInt(code)));
		String refused = HomeScreen.dialogOrToast();
		assertTrue(refused, refused.contains("短信验证码错误"));
		assertFalse(WinnerApplication.getInstance().getServiceManager().isTradeLoggedIn());
		loggedInWith(login, "短信密码", code);
		// The session's account info must record entrust_safety 6, one of the values in the
		// trade_secu_safety list set by loginPageOfferingSafetyTypes.
		assertEquals("6", WinnerApplication.getInstance().getServiceManager().getCurrentAccount().getInfo().get("entrust_safety"));
	}

	@Test
	public void aDriftedTokenLogsInOnceSynchronised() throws Exception {
		// the client's token runs 5 minutes fast: its code now is the server's of 5 minutes on
		long minute = System.currentTimeMillis() / 60000 + 5;
		View login = loginPageOfferingSafetyTypes();
		// The fast token's code is refused because the server has not yet been synchronised.
		loginWith(login, "动态口令", TradeDesk.tokenCode("T10001001", minute));
		String refused = HomeScreen.dialogOrToast();
		assertTrue(refused, refused.contains("动态密码错误"));
		// The SMS code gets the session in without the token.
		loggedInWith(login, "短信密码", requestSms(login));
		TradeScreen trade = new TradeScreen(home);
		// The two codes for minute - 1 and minute are consecutive codes of the drifted token
		// T10001001.
		trade.openMenu("1-21-20-3");
		((EditText) home.index.findViewById(R.id.lingpai_et)).setText("T10001001");
		((EditText) home.index.findViewById(R.id.dyn_pwd_1_et)).setText(TradeDesk.tokenCode("T10001001", minute - 1));
		((EditText) home.index.findViewById(R.id.dyn_pwd_2_et)).setText(TradeDesk.tokenCode("T10001001", minute));
		// Reset so the toast read next can only come from this tap.
		ShadowToast.reset();
		home.index.findViewById(R.id.ok_button).performClick();
		assertEquals("同步成功!", HomeScreen.dialogOrToast());
		logout(trade);
		login = home.openTradeLogin();
		// After synchronising, the same drifted code that was refused above logs in.
		loggedInWith(login, "动态口令", TradeDesk.tokenCode("T10001001", minute));
	}

	/** The login page of a broker whose securities login offers captcha, dynamic password and SMS code. */
	private View loginPageOfferingSafetyTypes() throws Exception {
		// The value is set first and the menu items are reloaded next, before the login page is
		// opened.
		WinnerApplication.getInstance().getDataManager().setValue("trade_secu_safety", "1|3|6");
		WinnerApplication.getInstance().getServiceManager().loadMenuItems();
		return home.openTradeLogin();
	}

	/** Picks the SMS code, types the account and asks for a code with the client's ID number; returns the code texted. */
	private static String requestSms(View login) throws Exception {
		pickSafety(login, "短信密码");
		((EditText) login.findViewById(R.id.account_editText)).setText("10001001");
		// Reset so the dialog read below is the one the SMS button opens.
		ShadowDialog.reset();
		login.findViewById(R.id.get_sms_button).performClick();
		HomeScreen.idle(20);
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("获取短信密码", Shadows.shadowOf(ask).getTitle().toString());
		((EditText) ask.findViewById(R.id.id_num)).setText("110101198001010011");
		ShadowToast.reset();
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("短信已发送", HomeScreen.dialogOrToast());
		// Uses the last SMS recorded for the phone number and strips every non-digit, so earlier
		// messages and the text around the code don't matter.
		List<String> sms = StandInServer.getInstance().getSms("13800000001");
		return sms.get(sms.size() - 1).replaceAll("\\D", "");
	}

	private static void pickSafety(View login, String label) throws Exception {
		Spinner types = (Spinner) login.findViewById(R.id.safety_type);
		// The loop doesn't stop on a match, so with duplicate labels the last one wins.
		for (int i = 0; i < types.getCount(); i++) {
			if (label.equals(types.getItemAtPosition(i).toString())) {
				types.setSelection(i);
			}
		}
		HomeScreen.idle(3);
	}

	/** Logs in on 10001001 with the safety type and its code. */
	private static void loginWith(View login, String safety, String code) throws Exception {
		pickSafety(login, safety);
		((EditText) login.findViewById(R.id.account_editText)).setText("10001001");
		((EditText) login.findViewById(R.id.password_editText)).setText("111111");
		((EditText) login.findViewById(R.id.validate_editText)).setText(code);
		// Resets come before the tap so the caller's dialogOrToast sees only this login's answer;
		// this helper returns without waiting.
		ShadowDialog.reset();
		ShadowToast.reset();
		login.findViewById(R.id.login_button).performClick();
	}

	private static void loggedInWith(View login, String safety, String code) throws Exception {
		loginWith(login, safety, code);
		// loginWith returns right after the tap, so this waits up to 200 idle steps for the
		// session.
		for (int i = 0; i < 200 && !WinnerApplication.getInstance().getServiceManager().isTradeLoggedIn(); i++) {
			HomeScreen.idle(1);
		}
		assertTrue(WinnerApplication.getInstance().getServiceManager().isTradeLoggedIn());
		HomeScreen.acknowledgeSafetyInfo();
	}

	@Test
	public void theServerEndingTheSessionLogsOutWithANotice() throws Exception {
		home.tradeLogin("10001001", "111111");
		// Dropping the session number at the server makes the client's next use of that session
		// fail.
		StandInServer.getInstance().dropToken((String) WinnerApplication.getInstance().getServiceManager()
				.getCurrentAccount().getInfo().get("SessionNo"));
		ShadowDialog.reset();
		// Opening a menu entry is the action that must bring up the notice and end the login.
		new TradeScreen(home).openMenu("1-21-4-6");
		assertEquals("为了您的安全,请再次登录.", HomeScreen.dialogOrToast());
		assertFalse(WinnerApplication.getInstance().getServiceManager().isTradeLoggedIn());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertNotNull(home.openTradeLogin().findViewById(R.id.login_button));
	}

	@Test
	public void logoutClosesTheTradeSession() throws Exception {
		home.tradeLogin("10001001", "111111");
		logout(new TradeScreen(home));
		assertFalse(WinnerApplication.getInstance().getServiceManager().isTradeLoggedIn());
		assertNotNull(home.openTradeLogin().findViewById(R.id.login_button));
	}

	@Test
	public void anIdleSessionLocksAndUnlocksWithThePassword() throws Exception {
		home.tradeLogin("10001001", "111111");
		long now = SystemClock.uptimeMillis();
		// A touch is dispatched at the current uptime before the clock is advanced.
		home.index.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		ShadowDialog.reset();
		// Advances the main looper by trade_timeinterval plus one second, e.g. 300 becomes 301 s,
		// so the session must be locked by then.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(
				WinnerApplication.getInstance().getDataManager().getInt("trade_timeinterval") + 1, TimeUnit.SECONDS);
		assertTrue(WinnerApplication.getInstance().getServiceManager().getCurrentSession().isLocked());
		AlertDialog expired = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(Shadows.shadowOf(expired).getMessage().toString().contains("交易已锁定"));
		expired.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// With the session locked, tapping the trade tab shows the unlock popup, read as the
		// latest popup window.
		home.tap(HomeScreen.TAB_TRADE);
		View lock = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((EditText) lock.findViewById(R.id.pwdEt)).setText("999999");
		ShadowToast.reset();
		lock.findViewById(R.id.unlock_btn).performClick();
		// The toast is read without idling, so the click must show it synchronously.
		assertEquals("密码错误，请重新输入", ShadowToast.getTextOfLatestToast());
		((EditText) lock.findViewById(R.id.pwdEt)).setText("111111");
		lock.findViewById(R.id.unlock_btn).performClick();
		HomeScreen.idle(20);
		assertFalse(WinnerApplication.getInstance().getServiceManager().getCurrentSession().isLocked());
		// Once unlocked, the trade menu list must be visible again.
		assertTrue(((ViewGroup) home.index.findViewById(R.id.trade_list)).isShown());
	}

	@Test
	public void aSecondAccountIsAddedAndSwitchedTo() throws Exception {
		home.tradeLogin("10001001", "111111");
		// -1 selects the wheel's last entry, the add-account item, whose popup takes the second
		// login.
		switchTo(-1);
		HomeScreen.login(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
				"10001002", "222222");
		// The new login is done once the service manager holds two accounts; this waits up to 200
		// steps for that.
		for (int i = 0; i < 200 && WinnerApplication.getInstance().getServiceManager().getAccounts().size() < 2; i++) {
			HomeScreen.idle(1);
		}
		HomeScreen.acknowledgeSafetyInfo();
		assertEquals("10001002", WinnerApplication.getInstance().getServiceManager().getCurrentAccount().getFundAccount());
		// The account label needs only to end with the account's last four digits.
		assertTrue(((TextView) home.index.findViewById(R.id.trade_account)).getText().toString().endsWith("1002"));
		switchTo(0);
		assertEquals("10001001", WinnerApplication.getInstance().getServiceManager().getCurrentAccount().getFundAccount());
		assertTrue(((TextView) home.index.findViewById(R.id.trade_account)).getText().toString().endsWith("1001"));
	}

	/** Taps the switch button, turns the account wheel to the entry (-1: 新增账号) and confirms. */
	private void switchTo(int entry) throws Exception {
		home.tap(R.id.switch_btn);
		View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		WheelView wheel = (WheelView) popup.findViewById(R.id.switch_account_list);
		// A negative entry maps to the adapter's last position, e.g. a count of 3 gives position
		// 2; the change is made without animation.
		wheel.setCurrentItem(entry < 0 ? wheel.getAdapter().getCount() - 1 : entry, false);
		popup.findViewById(R.id.switch_ok_button).performClick();
		HomeScreen.idle(20);
	}

	@Test
	public void safetyInfoShowsTheReservedMessageAndItIsChanged() throws Exception {
		home.tradeLogin("10001001", "111111");
		TradeScreen trade = new TradeScreen(home);
		trade.openMenu("1-21-20-1");
		// The reserved message is read on 1-21-20-1 first so the change screen can be compared
		// with it.
		String before = trade.text(R.id.message_tv);
		trade.openMenu("1-21-20-2");
		assertEquals(before, trade.text(R.id.current_message_tv));
		((EditText) home.index.findViewById(R.id.modify_message_et)).setText("春眠不觉晓");
		ShadowDialog.reset();
		ShadowToast.reset();
		home.index.findViewById(R.id.ok_button).performClick();
		assertEquals("预留信息修改成功!", HomeScreen.dialogOrToast());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		HomeScreen.idle(2);
		assertEquals("春眠不觉晓", trade.text(R.id.current_message_tv));
		// Function 29954 queries the server directly, checking that the message was stored and not
		// only shown.
		TablePacket echo = TradeScreen.ask(29954);
		echo.setIndex(0);
		assertEquals("春眠不觉晓", echo.getInfoByParam("user_reserve_mesg"));
		// Reopening 1-21-20-1 checks that the first screen reloads the new message.
		trade.openMenu("1-21-20-1");
		assertEquals("春眠不觉晓", trade.text(R.id.message_tv));
	}

	private String changePassword(String old, String fresh) throws Exception {
		((EditText) home.index.findViewById(R.id.oldpwd)).setText(old);
		((EditText) home.index.findViewById(R.id.newpwd)).setText(fresh);
		((EditText) home.index.findViewById(R.id.checkpwd)).setText(fresh);
		ShadowDialog.reset();
		ShadowToast.reset();
		// Old, new and the same new value again as confirmation are submitted; the dialog or toast
		// that answers is returned.
		home.index.findViewById(R.id.submit_ok_button).performClick();
		return HomeScreen.dialogOrToast();
	}

	private void logout(TradeScreen trade) throws Exception {
		// Reset so the latest dialog can only be the confirmation this menu entry opens.
		ShadowDialog.reset();
		trade.openMenu("1-21-3");
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确认注销？", Shadows.shadowOf(confirm).getTitle().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		HomeScreen.idle(20);
	}

	/** Opens 1-21-4-1 from the trade menu, fills code, price and amount, confirms; returns the answer shown. */
	private String buy(String code, String price, String amount) throws Exception {
		((EditText) home.index.findViewById(R.id.code_name_et)).setText(code);
		TextView name = (TextView) home.index.findViewById(R.id.code_name);
		// Waits up to 100 idle steps for the stock name, which shows the code was recognised,
		// before typing the price.
		for (int i = 0; i < 100 && name.getText().length() == 0; i++) {
			HomeScreen.idle(1);
		}
		((EditText) home.index.findViewById(R.id.price_et)).setText(price);
		TextView buyable = (TextView) home.index.findViewById(R.id.sell_buy_tv);
		// The buyable quantity appearing shows that the form has priced the order; the amount is
		// typed only after that.
		for (int i = 0; i < 100 && buyable.getText().length() == 0; i++) {
			HomeScreen.idle(1);
		}
		((EditText) home.index.findViewById(R.id.amount_et)).setText(amount);
		ShadowDialog.reset();
		ShadowToast.reset();
		home.index.findViewById(R.id.ok_btn).performClick();
		HomeScreen.idle(2);
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		// With no confirmation showing, the form answered on its own, and that dialog or toast is
		// the result.
		if (confirm == null || !confirm.isShowing()) {
			return HomeScreen.dialogOrToast();
		}
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		for (int i = 0; i < 200; i++) {
			HomeScreen.idle(1);
			AlertDialog answer = (AlertDialog) ShadowDialog.getLatestDialog();
			// The first showing dialog other than the confirmation is taken as the result.
			if (answer != confirm && answer.isShowing()) {
				return Shadows.shadowOf(answer).getMessage().toString();
			}
		}
		// If no new dialog shows within 200 steps, the latest toast, or null, is returned.
		return ShadowToast.getTextOfLatestToast();
	}
}
