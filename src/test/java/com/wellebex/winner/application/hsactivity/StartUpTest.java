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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.macs.MacsRegOrActivePacket;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.net.NetworkSession;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
	private static final String SITE = "127.0.0.1:18880";
	private static final String PHONE = "13900001111";

	private WinnerApplication app;
	private Class<Activity> splashActivity;
	private Class<Activity> indexActivity;

	/** The start-up activities join the build once the screens they open compile. */
	@SuppressWarnings("unchecked")
	@Before
	public void setUp() throws Exception {
		try {
			splashActivity = (Class<Activity>) Class.forName(getClass().getPackage().getName() + ".SplashActivity");
			indexActivity = (Class<Activity>) Class.forName(getClass().getPackage().getName() + ".IndexActivity");
		} catch (ClassNotFoundException e) {
			Assume.assumeNoException(e);
		}
		StandInServer.ensureStarted();
		app = WinnerApplication.getInstance();
		DtkConfig.getInstance().getNetworkAddrs().clear();
	}

	@After
	public void tearDown() {
		if (app == null) {
			return;
		}
		NetworkSession.disconnectAll();
		DtkConfig.getInstance().getNetworkAddrs().clear();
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
		for (int i = 0; i < 200 && next == null; i++) {
			idle();
			next = Shadows.shadowOf(splash).getNextStartedActivity();
		}
		assertNotNull(next);
		assertEquals(indexActivity.getName(), next.getComponent().getClassName());
		Activity index = Robolectric.buildActivity(indexActivity, next).setup().get();
		idle();
		LinearLayout tabs = (LinearLayout) index.findViewById(R.id.main_menu_layout);
		assertTrue(tabs.getChildCount() > 0);
		assertTrue(((TextView) tabs.getChildAt(0)).getText().length() > 0);
	}

	@Test
	public void silentSiteGivesTheConnectFailureDialog() throws Exception {
		app.getSettings().putString("site_current", "127.0.0.1:18881");
		Robolectric.buildActivity(splashActivity).setup();
		assertEquals("连接服务器失败，再次尝试连接？", dialogMessage());
	}

	@Test
	public void refusedCertificateLeadsToRegistration() throws Exception {
		app.getSettings().putString("user_telephone", PHONE);
		app.getSettings().putString("user_cert", "0123456789abcdef");
		Robolectric.buildActivity(splashActivity).setup();
		assertEquals("证书失效，请重新注册激活！", dialogMessage());
		assertTrue(app.getSettings().getString("user_cert") == null || app.getSettings().getString("user_cert").length() == 0);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertNotNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
	}

	@Test
	public void initDataOfTheSameDayIsNotFetchedAgain() throws Exception {
		app.getDataManager().putParam("quote_init_date", "");
		Robolectric.buildActivity(splashActivity).setup();
		for (int i = 0; i < 200 && !app.isAllLoaded(); i++) {
			idle();
		}
		assertEquals(1, ShadowLog.getLogsForTag("初始化 市场数量").size());
		ShadowLog.reset();
		Robolectric.buildActivity(splashActivity).setup();
		for (int i = 0; i < 50; i++) {
			idle();
		}
		assertEquals(0, ShadowLog.getLogsForTag("初始化 市场数量").size());
	}

	private static void idle() throws InterruptedException {
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(50);
	}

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
		ask.setActionIn(1);
		NetworkSession.sendBizPacket(ask, handler);
		handler.await();
		List<String> sms = StandInServer.getInstance().getSms(phone);
		String code = sms.get(sms.size() - 1).replaceAll("^\\D*(\\d{6}).*$", "$1");
		MacsRegOrActivePacket register = new MacsRegOrActivePacket();
		register.setMobileTel(phone);
		register.setActionIn(2);
		register.setPwd(code);
		NetworkSession.sendBizPacket(register, handler);
		return new MacsRegOrActivePacket(handler.await().getMessageBody()).getCertificate();
	}

	static class ReplyHandler extends Handler {
		INetworkEvent event;

		ReplyHandler() {
			super(Looper.getMainLooper());
		}

		@Override
		public void handleMessage(Message msg) {
			event = (INetworkEvent) msg.obj;
		}

		INetworkEvent await() throws InterruptedException {
			event = null;
			for (int i = 0; i < 200 && event == null; i++) {
				idle();
			}
			return event;
		}
	}
}
