/*
 * Drives the app's start-up under Robolectric, with ReplyCatcher.startServer called before each
 * test. Each test builds the splash activity, then idles the main looper in short steps until the
 * splash starts its next activity or shows a dialog, and checks that outcome. Settings such as
 * site_current, user_telephone and user_cert are read through the application singleton, so each
 * test writes what it needs before building the splash. tearDown disconnects every network session
 * and puts those settings back. certificate registers the phone over a network session before the
 * splash is built, so the splash finds a phone and a certificate already stored.
 */
package com.wellebex.winner.application.hsactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.macs.MacsRegOrActivePacket;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.quote.AutoPushManager;
import com.wellebex.winner.net.NetworkSession;
import com.wellebex.winner.net.ReplyCatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
	/**
	 * Written back into site_current by tearDown and used by certificate to connect; the
	 * silent-site test uses port 18881 instead.
	 */
	private static final String SITE = "127.0.0.1:18880";
	private static final String PHONE = "13900001111";

	private WinnerApplication app;
	private Class<SplashActivity> splashActivity = SplashActivity.class;
	private Class<IndexActivity> indexActivity = IndexActivity.class;

	@Before
	public void setUp() throws Exception {
		ReplyCatcher.startServer();
		app = WinnerApplication.getInstance();
		// Cleared here and again in tearDown, so each test starts with an empty address list in
		// the DtkConfig singleton.
		DtkConfig.getInstance().getNetworkAddrs().clear();
	}

	@After
	public void tearDown() {
		NetworkSession.disconnectAll();
		DtkConfig.getInstance().getNetworkAddrs().clear();
		// Restored because silentSiteGivesTheConnectFailureDialog writes another port into
		// site_current.
		app.getSettings().putString("site_current", SITE);
		app.getSettings().putString("user_telephone", null);
		app.getSettings().putString("user_cert", null);
	}

	@Test
	public void registeredPhoneReachesTheHomeTabs() throws Exception {
		app.getSettings().putString("user_telephone", PHONE);
		app.getSettings().putString("user_cert", certificate(PHONE));
		Activity splash = Robolectric.buildActivity(splashActivity).setup().get();
		Intent next = null;
		// At most 200 rounds, each idling and then sleeping 50 ms, so the wait for the splash to
		// start its next activity is capped near 10 seconds plus looper work.
		for (int i = 0; i < 200 && next == null; i++) {
			idle();
			next = Shadows.shadowOf(splash).getNextStartedActivity();
		}
		assertNotNull(next);
		assertEquals(indexActivity.getName(), next.getComponent().getClassName());
		// The index activity is built from the intent the splash started, so any extras the splash
		// put on it reach the index screen.
		Activity index = Robolectric.buildActivity(indexActivity, next).setup().get();
		idle();
		LinearLayout tabs = (LinearLayout) index.findViewById(R.id.main_menu_layout);
		assertTrue(tabs.getChildCount() > 0);
		// The first child of the menu layout is cast to TextView and must show a non-empty label.
		assertTrue(((TextView) tabs.getChildAt(0)).getText().length() > 0);
	}

	@Test
	public void silentSiteGivesTheConnectFailureDialog() throws Exception {
		// Port 18881 differs from SITE's 18880, and the test expects no answer there, so the
		// splash must show its connect-failure dialog.
		app.getSettings().putString("site_current", "127.0.0.1:18881");
		Robolectric.buildActivity(splashActivity).setup();
		assertEquals("连接服务器失败，再次尝试连接？", dialogMessage());
	}

	@Test
	public void refusedCertificateLeadsToRegistration() throws Exception {
		app.getSettings().putString("user_telephone", PHONE);
		// A certificate the server is expected to refuse; the splash must then empty user_cert,
		// and the next assertion accepts either null or an empty string.
		app.getSettings().putString("user_cert", "0123456789abcdef");
		Robolectric.buildActivity(splashActivity).setup();
		assertEquals("证书失效，请重新注册激活！", dialogMessage());
		assertTrue(app.getSettings().getString("user_cert") == null || app.getSettings().getString("user_cert").length() == 0);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling after the positive button lets the registration popup show; it is read as the
		// application's latest popup window.
		idle();
		assertNotNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
	}

	@Test
	public void initDataOfTheSameDayIsNotFetchedAgain() throws Exception {
		// An empty quote_init_date makes the first start fetch its init data, which logs once
		// under the tag counted below.
		app.getDataManager().putParam("quote_init_date", "");
		Robolectric.buildActivity(splashActivity).setup();
		// Waits for isAllLoaded for at most 200 idles before counting the log lines.
		for (int i = 0; i < 200 && !app.isAllLoaded(); i++) {
			idle();
		}
		assertEquals(1, ShadowLog.getLogsForTag("初始化 市场数量").size());
		// Clearing the log makes the second count cover only the second start, which finds the
		// date stored by the first.
		ShadowLog.reset();
		Robolectric.buildActivity(splashActivity).setup();
		// A fixed 50 idles, about 2.5 seconds of sleep, gives a fetch time to log before the count
		// is checked.
		for (int i = 0; i < 50; i++) {
			idle();
		}
		assertEquals(0, ShadowLog.getLogsForTag("初始化 市场数量").size());
	}

	/** The server's notice of the day shows once its page has loaded; "don't show again" is kept at exit. */
	@Test
	public void homeNoticeShowsAndDontShowAgainIsKeptAtExit() throws Exception {
		HomeScreen home = HomeScreen.start();
		// Reflection reads the application's private homeNotice field and then that object's
		// popupWindow field.
		Field field = WinnerApplication.class.getDeclaredField("homeNotice");
		field.setAccessible(true);
		Object notice = field.get(app);
		field = notice.getClass().getDeclaredField("popupWindow");
		field.setAccessible(true);
		PopupWindow popup = (PopupWindow) field.get(notice);
		assertNotNull(popup);
		WebView page = (WebView) popup.getContentView().findViewById(R.id.notice_web_view);
		assertEquals("file:///android_asset/www/notice/index.html", Shadows.shadowOf(page).getLastLoadedUrl());
		// The popup stays hidden until the web view client reports the page finished, which the
		// next call fires by hand.
		assertTrue(!popup.isShowing());
		Shadows.shadowOf(page).getWebViewClient().onPageFinished(page, Shadows.shadowOf(page).getLastLoadedUrl());
		assertTrue(popup.isShowing());
		idle();
		// Only after idling has the page been measured with a non-zero width and height.
		assertTrue(page.getMeasuredWidth() > 0 && page.getMeasuredHeight() > 0);
		// The download listener is fired by hand with a PDF URL, and the index activity must then
		// start an ACTION_VIEW intent for that URL.
		Shadows.shadowOf(page).getDownloadListener().onDownloadStart("file:///sdcard/notice.pdf", "", "", "application/pdf", 1);
		Intent view = Shadows.shadowOf(home.index).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("file:///sdcard/notice.pdf", view.getDataString());
		((CheckBox) popup.getContentView().findViewById(R.id.CB_display_next_time)).setChecked(true);
		popup.getContentView().findViewById(R.id.BTN_close).performClick();
		assertTrue(!popup.isShowing());

		// The back key on the index screen brings up the exit confirmation, and its positive
		// button ends the session.
		home.index.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("是否确定退出", Shadows.shadowOf(exit).getMessage().toString());
		exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// The "don't show again" box was ticked before closing, so the map saved under
		// key_home_notice_indexs holds false for notice 1.
		assertEquals("{\"1\":false}", app.getSettings().getValue("key_home_notice_indexs"));
		assertTrue(app.getSettings().getLong("flow_history") > 0);
		HomeScreen.stop();
		// On a device the process ends here; the next test goes on in it, with a new push executor.
		field = AutoPushManager.class.getDeclaredField("executor");
		// The executor is static, hence null as the target; the new pool has one core and one max
		// thread, a 2-second keep-alive and a queue of 20 tasks.
		field.setAccessible(true);
		field.set(null, new ThreadPoolExecutor(1, 1, 2, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(20)));
	}

	/**
	 * Runs all work queued on the main looper, then sleeps 50 ms so work on other threads can post
	 * back before the next idle.
	 */
	private static void idle() throws InterruptedException {
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(50);
	}

	/**
	 * Polls up to 200 idles for the latest dialog to be showing and returns its message, or null
	 * if none shows, which then fails the caller's assertEquals.
	 */
	private static String dialogMessage() throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			idle();
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				return Shadows.shadowOf(dialog).getMessage().toString();
			}
		}
		return null;
	}

	/** Registers the phone at the stand-in as RegisterWidget does: an SMS code, then the code. */
	private static String certificate(String phone) throws InterruptedException {
		NetworkSession.connect(SITE, 1);
		ReplyHandler handler = new ReplyHandler();
		MacsRegOrActivePacket ask = new MacsRegOrActivePacket();
		ask.setMobileTel(phone);
		// Action 1 asks the server for the SMS code; action 2 below sends that code back through
		// setPwd.
		ask.setActionIn(1);
		NetworkSession.sendBizPacket(ask, handler);
		handler.await();
		List<String> sms = StandInServer.getInstance().getSms(phone);
		// Takes the first six-digit run after any leading non-digits in the latest SMS, e.g. "code
		// 123456 valid" gives "123456"; if no such run exists, replaceAll returns the text
		// unchanged.
		String code = sms.get(sms.size() - 1).replaceAll("^\\D*(\\d{6}).*$", "$1");
		MacsRegOrActivePacket register = new MacsRegOrActivePacket();
		register.setMobileTel(phone);
		register.setActionIn(2);
		register.setPwd(code);
		NetworkSession.sendBizPacket(register, handler);
		// The second reply's body is parsed back into a packet to read the certificate from it.
		return new MacsRegOrActivePacket(handler.await().getMessageBody()).getCertificate();
	}

	/**
	 * Built on the main looper, so the session's replies reach handleMessage only while the test
	 * idles that looper.
	 */
	static class ReplyHandler extends Handler {
		INetworkEvent event;

		ReplyHandler() {
			super(Looper.getMainLooper());
		}

		@Override
		public void handleMessage(Message msg) {
			event = (INetworkEvent) msg.obj;
		}

		/**
		 * Clears the last event before polling, so an earlier reply is not returned again; gives
		 * up after 200 idles and returns null.
		 */
		INetworkEvent await() throws InterruptedException {
			event = null;
			for (int i = 0; i < 200 && event == null; i++) {
				idle();
			}
			return event;
		}
	}
}
