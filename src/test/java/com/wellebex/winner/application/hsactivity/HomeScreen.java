package com.wellebex.winner.application.hsactivity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.wellebex.armo.sdk.common.busi.macs.MacsRegOrActivePacket;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.quote.AutoPushManager;
import com.wellebex.winner.application.widget.trade.base.ImageAffix;
import com.wellebex.winner.net.NetworkSession;
import com.wellebex.winner.net.ReplyCatcher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

/**
 * Test side of the home screen: a registered phone started through SplashActivity up to
 * IndexActivity, as on a device, and the taps a user makes there.
 */
public class HomeScreen {
	public static final String PHONE = "13900002222";
	public static final int TAB_HOME = 5000;
	public static final int TAB_QUOTE = 5001;
	public static final int TAB_TRADE = 5002;

	public final Activity index;
	private static HomeScreen current;

	private HomeScreen(Activity index) {
		this.index = index;
	}

	private static void clear(Class<?> owner, String name) throws Exception {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		Object registry = field.get(null);
		if (registry instanceof Map) {
			((Map<?, ?>) registry).clear();
		} else {
			((List<?>) registry).clear();
		}
	}

	/** Registers the phone at the stand-in, starts SplashActivity and follows it to IndexActivity. */
	public static HomeScreen start() throws Exception {
		WinnerApplication app = WinnerApplication.getInstance();
		DtkConfig.getInstance().getNetworkAddrs().clear();
		app.getSettings().putString("user_telephone", PHONE);
		app.getSettings().putString("user_cert", certificate());
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent next = null;
		for (int i = 0; i < 200 && next == null; i++) {
			idle(1);
			next = Shadows.shadowOf(splash).getNextStartedActivity();
		}
		assertNotNull(next);
		HomeScreen home = new HomeScreen(Robolectric.buildActivity(IndexActivity.class, next).setup().get());
		idle(10);
		current = home;
		return home;
	}

	/**
	 * Leaves the home screen: drops its widgets from the event and quote-push registries, which on a
	 * device go with the process that exiting the app kills.
	 */
	public static void stop() {
		if (current != null) {
			current = null;
			try {
				idle(5);
				clear(WinnerApplication.class, "listeners");
				clear(AutoPushManager.class, "listenersByCode");
				clear(AutoPushManager.class, "subscribedCodesByListener");
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		}
		NetworkSession.disconnectAll();
		DtkConfig.getInstance().getNetworkAddrs().clear();
		WinnerApplication.getInstance().getSettings().putString("user_telephone", null);
		WinnerApplication.getInstance().getSettings().putString("user_cert", null);
	}

	/** Registers the phone at the stand-in as RegisterWidget does: an SMS code, then the code. */
	private static String certificate() throws Exception {
		ReplyCatcher.connect();
		ReplyCatcher catcher = new ReplyCatcher();
		MacsRegOrActivePacket ask = new MacsRegOrActivePacket();
		ask.setMobileTel(PHONE);
		ask.setActionIn(1);
		NetworkSession.sendBizPacket(ask, catcher);
		catcher.await();
		List<String> sms = StandInServer.getInstance().getSms(PHONE);
		MacsRegOrActivePacket register = new MacsRegOrActivePacket();
		register.setMobileTel(PHONE);
		register.setActionIn(2);
		register.setPwd(sms.get(sms.size() - 1).replaceAll("^\\D*(\\d{6}).*$", "$1"));
		catcher = new ReplyCatcher();
		NetworkSession.sendBizPacket(register, catcher);
		return new MacsRegOrActivePacket(catcher.await().getMessageBody()).getCertificate();
	}

	/** Taps a view of the screen (a home tab, a button) and lets the main looper run. */
	public void tap(int id) throws Exception {
		View view = index.findViewById(id);
		assertNotNull("no view " + id, view);
		view.performClick();
		idle(20);
	}

	/** Taps the trade tab and returns the login popup's content. */
	public View openTradeLogin() throws Exception {
		tap(TAB_TRADE);
		PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertNotNull(popup);
		return popup.getContentView();
	}

	/** Fills the login popup (with the captcha it shows) and taps login. */
	public static void login(View login, String account, String password) {
		((EditText) login.findViewById(R.id.account_editText)).setText(account);
		((EditText) login.findViewById(R.id.password_editText)).setText(password);
		ImageAffix captcha = (ImageAffix) login.findViewById(R.id.validate_textview);
		((EditText) login.findViewById(R.id.validate_editText)).setText(captcha.getCode());
		login.findViewById(R.id.login_button).performClick();
	}

	/** Logs in from the trade tab and confirms the safety-info dialog: the trade menu shows. */
	public void tradeLogin(String account, String password) throws Exception {
		login(openTradeLogin(), account, password);
		for (int i = 0; i < 200 && !WinnerApplication.getInstance().getServiceManager().isTradeLoggedIn(); i++) {
			idle(1);
		}
		assertTrue(WinnerApplication.getInstance().getServiceManager().isTradeLoggedIn());
		acknowledgeSafetyInfo();
	}

	/** Confirms the 安全信息 dialog (and a tip over it) that a successful login shows. */
	public static void acknowledgeSafetyInfo() throws Exception {
		boolean seen = false;
		for (int i = 0; i < 100; i++) {
			idle(1);
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				if (dialog.isShowing() && dialog instanceof AlertDialog) {
					Button ok = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
					if (ok == null || ok.getVisibility() != View.VISIBLE) {
						ok = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE);
					}
					ok.performClick();
					seen = true;
				}
			}
		}
		assertTrue(seen);
	}

	/** Waits (10 s at most) for a dialog or a toast and returns its text. */
	public static String dialogOrToast() throws Exception {
		for (int i = 0; i < 200; i++) {
			idle(1);
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog instanceof AlertDialog && dialog.isShowing()) {
				return Shadows.shadowOf((AlertDialog) dialog).getMessage().toString();
			}
			if (ShadowToast.getTextOfLatestToast() != null) {
				return ShadowToast.getTextOfLatestToast();
			}
		}
		return null;
	}

	public static void idle(int times) throws InterruptedException {
		for (int i = 0; i < times; i++) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}
}
