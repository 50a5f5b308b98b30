package com.wellebex.winner.application.hsactivity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.macs.MacsRegOrActivePacket;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.common.timertask.ScheduledFactory;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.quote.AutoPushManager;
import com.wellebex.winner.application.widget.quote.QuoteListWidget;
import com.wellebex.winner.application.widget.trade.base.ImageAffix;
import com.wellebex.winner.net.NetworkSession;
import com.wellebex.winner.net.ReplyCatcher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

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
	 * Leaves the home screen: drops its widgets from the event and quote-push registries, stops their
	 * refresh timers and resets the quote list's mode, which on a device go with the process that
	 * exiting the app kills; ends the session and the stand-in server with its state, so the next
	 * test starts afresh.
	 */
	public static void stop() {
		if (current != null) {
			current = null;
			try {
				idle(5);
				clear(WinnerApplication.class, "listeners");
				clear(AutoPushManager.class, "listenersByCode");
				clear(AutoPushManager.class, "subscribedCodesByListener");
				Field mode = QuoteListWidget.class.getDeclaredField("mode");
				mode.setAccessible(true);
				mode.setInt(null, 0);
				Field timers = ScheduledFactory.class.getDeclaredField("executor");
				timers.setAccessible(true);
				if (timers.get(null) != null) {
					((ScheduledExecutorService) timers.get(null)).shutdownNow();
					timers.set(null, null);
				}
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		}
		NetworkSession.disconnectAll();
		if (StandInServer.getInstance() != null) {
			StandInServer.getInstance().stop();
		}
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

	/** The visible texts of the screen and of the popups shown over it, in order. */
	public List<String> texts() throws Exception {
		List<String> texts = new ArrayList<String>();
		collectTexts(index.getWindow().getDecorView(), texts);
		for (PopupWindow popup : popups()) {
			collectTexts(popup.getContentView(), texts);
		}
		return texts;
	}

	/** The popups shown now, latest last. */
	public static List<PopupWindow> popups() throws Exception {
		List<PopupWindow> shown = new ArrayList<PopupWindow>();
		Class<?> global = Class.forName("android.view.WindowManagerGlobal");
		Object instance = global.getMethod("getInstance").invoke(null);
		Field views = global.getDeclaredField("mViews");
		views.setAccessible(true);
		for (Object view : (List<?>) views.get(instance)) {
			Field owner = null;
			for (Class<?> c = view.getClass(); c != null && owner == null; c = c.getSuperclass()) {
				for (Field f : c.getDeclaredFields()) {
					if (f.getType() == PopupWindow.class) {
						owner = f;
					}
				}
			}
			if (owner != null) {
				owner.setAccessible(true);
				PopupWindow popup = (PopupWindow) owner.get(view);
				if (popup != null && popup.isShowing()) {
					shown.add(popup);
				}
			}
		}
		return shown;
	}

	private static void collectTexts(View view, List<String> texts) {
		if (view == null || !view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.toString().trim().length() > 0) {
				texts.add(text.toString().trim());
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/** The first shown view under root whose text is the given one. */
	public static View viewWithText(View root, String text) {
		if (root == null || !root.isShown()) {
			return null;
		}
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Luminance (0 black, 1 white) of the view's ground as its state shows it: the shape's colour or the image's first pixel. */
	public static float groundLuminance(View view) {
		Drawable ground = view.getBackground().getCurrent();
		return Color.luminance(ground instanceof GradientDrawable ? ((GradientDrawable) ground).getColor().getDefaultColor()
				: ((BitmapDrawable) ground).getBitmap().getPixel(0, 0));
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

	/** Runs the main looper, its clock going on as the real time passes (50 ms a time). */
	public static void idle(int times) throws InterruptedException {
		for (int i = 0; i < times; i++) {
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(50);
		}
	}
}
