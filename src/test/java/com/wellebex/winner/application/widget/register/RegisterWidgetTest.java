/*
 * Drives the registration popup under Robolectric, both as the home screen opens it on the trade
 * tab and as a RegisterWidget built directly on a bare activity. setUp saves three data-manager
 * configs, then forces the SMS-code mode with the referrer off; tearDown writes the saved values
 * back and stops the home screen, so tests may change these configs freely. Helpers type into and
 * click views under root, read the SMS that StandInServer holds for a phone, and wait through
 * ReplyCatcher.idleUntil on small Condition classes that poll the widget, toasts, alerts or SMS
 * counts. The test itself is the RegisterCallback and counts onFinished calls in finished.
 */
package com.wellebex.winner.application.widget.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.HomeScreen;
import com.wellebex.winner.net.ReplyCatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import android.telephony.SmsManager;

import java.util.List;

import standin.StandInServer;

/** Registration as the home screen opens it before a job that needs a registered phone. */
@RunWith(RobolectricTestRunner.class)
public class RegisterWidgetTest implements RegisterCallback {
	/**
	 * The config keys saved in setUp and restored in tearDown; any config a test changes must be
	 * listed here, or its value leaks into later tests.
	 */
	private static final String[] CONFIGS = {"reg_support", "reg_no", "reg_recommend"};

	private WinnerApplication app;
	/**
	 * Parallel to CONFIGS by index, holding the values read before setUp's overrides.
	 */
	private String[] saved = new String[CONFIGS.length];
	private RegisterWidget widget;
	private View root;
	/**
	 * Number of onFinished calls; it stays 0 unless the widget reports a finished registration.
	 */
	private int finished;

	@Before
	public void setUp() {
		ReplyCatcher.connect();
		app = WinnerApplication.getInstance();
		for (int i = 0; i < CONFIGS.length; i++) {
			// Read before the overrides below, so tearDown restores the prior values rather than
			// "0" and "false".
			saved[i] = app.getDataManager().getConfig(CONFIGS[i]);
		}
		// With reg_support "0" and reg_recommend "false" as defaults, tests start in code mode;
		// directModeRegistersBySendingAnSms and referrerIsRecordedWithTheRegistration switch these
		// on themselves.
		app.getDataManager().setValue("reg_support", "0");
		app.getDataManager().setValue("reg_recommend", "false");
	}

	@After
	public void tearDown() {
		for (int i = 0; i < CONFIGS.length; i++) {
			app.getDataManager().setValue(CONFIGS[i], saved[i]);
		}
		// Called even when a test never started the home screen.
		HomeScreen.stop();
	}

	/**
	 * Reached through setCallback(this) in open; each call adds one, so tests can check that
	 * success was reported exactly once.
	 */
	public void onFinished() {
		finished++;
	}

	/**
	 * Builds a new activity and widget each time, so calling open twice replaces widget and root,
	 * as the referrer test does for its second round.
	 */
	private void open() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		widget = new RegisterWidget(activity);
		widget.setCallback(this);
		widget.show2();
		// The popup may appear only after queued work runs, so the wait comes before the isShowing
		// check and before reading the view.
		ReplyCatcher.idleUntil(new Showing(this));
		assertTrue(widget.popupWindow.isShowing());
		root = widget.getView();
	}

	private View view(int id) {
		return root.findViewById(id);
	}

	private void type(int id, String text) {
		((EditText) view(id)).setText(text);
	}

	private void click(int id) {
		// performClick fires even on a hidden view, so the visibility check keeps a test from
		// passing through a button the user could not see.
		assertEquals(View.VISIBLE, view(id).getVisibility());
		view(id).performClick();
	}

	private String awaitToast(String text) {
		// showedToast matches any toast shown so far, but the value returned is the latest one, so
		// a toast raised after the awaited one makes the caller's assertEquals fail.
		ReplyCatcher.idleUntil(new ToastShown(text));
		return ShadowToast.getTextOfLatestToast();
	}

	private String smsCode(String phone) {
		List<String> sms = StandInServer.getInstance().getSms(phone);
		// Keeps the first run of six digits that follows only non-digits in the newest SMS; for
		// "code 1234567 ok" it yields "123456". If the text has no such run, replaceAll returns it
		// unchanged, and an empty SMS list throws at get(-1).
		return sms.get(sms.size() - 1).replaceAll("^\\D*(\\d{6}).*$", "$1");
	}

	private void askCode(String phone) {
		type(R.id.phone_num_et, phone);
		// The count is taken before the click so both the wait and the assert demand exactly one
		// new SMS, whatever the phone received earlier.
		int before = StandInServer.getInstance().getSms(phone).size();
		click(R.id.get_code_btn);
		ReplyCatcher.idleUntil(new SmsCount(phone, before));
		assertEquals(before + 1, StandInServer.getInstance().getSms(phone).size());
	}

	@Test
	public void unregisteredPhoneRegistersOnTheTradeTabThenSeesTradeLogin() throws Exception {
		String phone = "13911112201";
		HomeScreen home = HomeScreen.start();
		// Clearing telephone and cert leaves the phone unregistered, so tapping the trade tab
		// brings up registration instead of trade login.
		app.getSettings().putString("user_telephone", null);
		app.getSettings().putString("user_cert", null);
		home.tap(HomeScreen.TAB_TRADE);
		// widget stays null on this path, so the helpers work only through root, taken from the
		// latest popup window.
		root = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		askCode(phone);
		assertTrue(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("已经发送登陆申请"));
		// A second request right after the first must be refused with a toast, and the SMS count
		// stays at 1.
		click(R.id.get_code_btn);
		assertEquals("刚刚获取请等待", ShadowToast.getTextOfLatestToast());
		assertEquals(1, StandInServer.getInstance().getSms(phone).size());

		String code = smsCode(phone);
		// Types a code certain to be wrong: "999999", or "999998" when the real code happens to be
		// "999999".
		type(R.id.confirm_code_et, code.equals("999999") ? "999998" : "999999");
		click(R.id.verify);
		ReplyCatcher.idleUntil(new AlertWith("通讯码错误"));
		assertEquals("通讯码错误", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// A wrong code must keep the same popup content, so the retry below types into the same
		// root.
		assertSame(root, Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());

		type(R.id.confirm_code_et, code);
		click(R.id.verify);
		assertEquals("注册成功！", awaitToast("注册成功！"));
		// The login popup follows the registration asynchronously; account_editText is what
		// identifies it as trade login.
		HomeScreen.idle(20);
		PopupWindow login = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(login.isShowing());
		assertNotNull(login.getContentView().findViewById(R.id.account_editText));
		assertEquals(phone, app.getSettings().getString("user_telephone"));
		assertEquals(32, app.getSettings().getString("user_cert").length());
		assertFalse(app.getSettings().isUnregistered());
	}

	@Test
	public void helpNamesTheSmsNumbersAndTheHotline() throws Exception {
		HomeScreen home = HomeScreen.start();
		app.getSettings().putString("user_telephone", null);
		app.getSettings().putString("user_cert", null);
		home.tap(HomeScreen.TAB_TRADE);
		root = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// The help text must end with the carrier SMS numbers and the configured
		// "sercices_telephone" value, read under that key as spelled.
		String help = ((TextView) view(R.id.phoneregist_msg2)).getText().toString();
		assertTrue(help, help.endsWith("请移动用户发送短信至10086，电信用户发送短信至10000，联通用户发送短信至10010，短信内容：11；或者直接拨打客服电话:"
				+ app.getDataManager().getConfig("sercices_telephone") + "。"));
	}

	@Test
	public void directModeRegistersBySendingAnSms() {
		String phone = "13911112202";
		// In direct mode the code buttons are hidden, and the SMS sent by yd_send_btn is expected
		// to go to 10658000 with body "ZC", both of which appear in reg_no.
		app.getDataManager().setValue("reg_support", "1");
		app.getDataManager().setValue("reg_no", "1:10658000:ZC");
		open();
		assertEquals(View.GONE, view(R.id.get_code_btn).getVisibility());
		assertEquals(View.GONE, view(R.id.lt_send_btn).getVisibility());
		type(R.id.phone_num_et, phone);
		click(R.id.activation_btn);
		// Activating before any SMS reached StandInServer must be refused with this alert.
		ReplyCatcher.idleUntil(new AlertWith("未收到该手机的注册短信，请先发送短信"));

		click(R.id.yd_send_btn);
		assertEquals("短信发送完成", ShadowToast.getTextOfLatestToast());
		ShadowSmsManager.TextSmsParams sms = Shadows.shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("10658000", sms.getDestinationAddress());
		assertEquals("ZC", sms.getText());
		// Robolectric's SmsManager only records the sent message, so the test passes it to
		// StandInServer itself before activating again.
		StandInServer.getInstance().receiveSms(phone, sms.getDestinationAddress(), sms.getText());

		click(R.id.activation_btn);
		assertEquals("注册成功！", awaitToast("注册成功！"));
		// Waits for onFinished; the assertion below then requires exactly one call.
		ReplyCatcher.idleUntil(new Finished(this));
		assertEquals(1, finished);
		assertEquals(phone, app.getSettings().getString("user_telephone"));
		assertEquals(32, app.getSettings().getString("user_cert").length());
	}

	@Test
	public void referrerIsRecordedWithTheRegistration() {
		String phone = "13911112203";
		app.getDataManager().setValue("reg_recommend", "true");
		open();
		type(R.id.referrer_num_et, "13800002203");
		askCode(phone);
		type(R.id.confirm_code_et, smsCode(phone));
		click(R.id.verify);
		ReplyCatcher.idleUntil(new Finished(this));
		assertEquals(1, finished);

		// The same phone registers a second time on a new widget; askCode counts from the current
		// SMS total and smsCode reads the newest message, so the first round's SMS does not
		// interfere.
		open();
		type(R.id.referrer_num_et, "13800009999");
		askCode(phone);
		type(R.id.confirm_code_et, smsCode(phone));
		click(R.id.verify);
		// The second referrer number is expected to be refused with this toast.
		assertEquals("推荐人信息发送失败！", awaitToast("推荐人信息发送失败！"));
	}

	@Test
	public void closingLeavesThePhoneUnregistered() {
		open();
		type(R.id.phone_num_et, "13911112204");
		click(R.id.register_close);
		assertFalse(widget.popupWindow.isShowing());
		// Closing must not report success or store the phone.
		assertEquals(0, finished);
		assertTrue(app.getSettings().isUnregistered());
	}

	@Test
	public void tooShortPhoneIsRefusedBeforeSending() {
		open();
		// Ten digits, one fewer than the numbers used elsewhere, must be refused locally: a toast,
		// no SMS sent and no alert raised.
		type(R.id.phone_num_et, "1391111220");
		click(R.id.get_code_btn);
		assertEquals("手机号码输入不正确！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, StandInServer.getInstance().getSms("1391111220").size());
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
	}

	/**
	 * Each Condition class here is polled by ReplyCatcher.idleUntil until holds returns true.
	 */
	static class Showing implements ReplyCatcher.Condition {
		final RegisterWidgetTest test;

		Showing(RegisterWidgetTest test) {
			this.test = test;
		}

		public boolean holds() {
			// The null check makes polling before show2 has created the window return false
			// instead of throwing.
			return test.widget.popupWindow != null && test.widget.popupWindow.isShowing();
		}
	}

	static class Finished implements ReplyCatcher.Condition {
		final RegisterWidgetTest test;

		Finished(RegisterWidgetTest test) {
			this.test = test;
		}

		public boolean holds() {
			return test.finished > 0;
		}
	}

	static class SmsCount implements ReplyCatcher.Condition {
		final String phone;
		final int before;

		SmsCount(String phone, int before) {
			this.phone = phone;
			this.before = before;
		}

		public boolean holds() {
			// True once the phone has more SMS than the count taken before the request.
			return StandInServer.getInstance().getSms(phone).size() > before;
		}
	}

	static class ToastShown implements ReplyCatcher.Condition {
		final String text;

		ToastShown(String text) {
			this.text = text;
		}

		public boolean holds() {
			return ShadowToast.showedToast(text);
		}
	}

	static class AlertWith implements ReplyCatcher.Condition {
		final String text;

		AlertWith(String text) {
			this.text = text;
		}

		public boolean holds() {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			// String.valueOf turns a null message into "null", so an alert without a message
			// simply fails to match.
			return d != null && d.isShowing() && text.equals(String.valueOf(Shadows.shadowOf(d).getMessage()));
		}
	}
}
