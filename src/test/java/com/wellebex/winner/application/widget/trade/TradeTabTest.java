package com.wellebex.winner.application.widget.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.macs.MacsRegOrActivePacket;
import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.IndexActivity;
import com.wellebex.winner.application.widget.trade.base.ImageAffix;
import com.wellebex.winner.application.hsactivity.SplashActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandInServer;

/** The trade tab of the home screen, as a user works it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TradeTabTest {
	private static final String PHONE = "13900002222";

	private Activity index;

	@Before
	public void setUp() throws Exception {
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
		index = Robolectric.buildActivity(IndexActivity.class, next).setup().get();
		idle(10);
	}

	@After
	public void tearDown() {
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

	@Test
	public void loginOpensTheTradeMenuAndAWrongPasswordIsRefused() throws Exception {
		View login = openLogin();
		login(login, "10001001", "999999");
		String refused = dialogOrToast();
		assertNotNull(refused);
		assertTrue(refused, refused.contains("交易密码错误"));
		assertTrue(!WinnerApplication.getInstance().getServiceManager().isTradeLoggedIn());

		login(login, "10001001", "111111");
		for (int i = 0; i < 200 && !WinnerApplication.getInstance().getServiceManager().isTradeLoggedIn(); i++) {
			idle(1);
		}
		assertTrue(WinnerApplication.getInstance().getServiceManager().isTradeLoggedIn());
		acknowledgeSafetyInfo();
		ViewGroup menu = (ViewGroup) index.findViewById(R.id.trade_list);
		assertNotNull(menu);
		assertTrue(menu.getChildCount() > 0);
	}

	@Test
	public void orderBeyondTheBuyableQuantityIsRefused() throws Exception {
		loginAs("10001002", "222222");
		String result = buy("600000", "20.00", "1000");
		assertTrue(result, !result.contains("委托成功"));
		assertTrue(result, result.contains("资金不足") || result.contains("可买"));
	}

	private void loginAs(String account, String password) throws Exception {
		login(openLogin(), account, password);
		for (int i = 0; i < 200 && !WinnerApplication.getInstance().getServiceManager().isTradeLoggedIn(); i++) {
			idle(1);
		}
		assertTrue(WinnerApplication.getInstance().getServiceManager().isTradeLoggedIn());
		acknowledgeSafetyInfo();
	}

	/** Opens 1-21-4-1 from the trade menu, fills code, price and amount, confirms; returns the answer shown. */
	private String buy(String code, String price, String amount) throws Exception {
		((EditText) index.findViewById(R.id.code_name_et)).setText(code);
		TextView name = (TextView) index.findViewById(R.id.code_name);
		for (int i = 0; i < 100 && name.getText().length() == 0; i++) {
			idle(1);
		}
		((EditText) index.findViewById(R.id.price_et)).setText(price);
		TextView buyable = (TextView) index.findViewById(R.id.sell_buy_tv);
		for (int i = 0; i < 100 && buyable.getText().length() == 0; i++) {
			idle(1);
		}
		((EditText) index.findViewById(R.id.amount_et)).setText(amount);
		ShadowDialog.reset();
		ShadowToast.reset();
		index.findViewById(R.id.ok_btn).performClick();
		idle(2);
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		if (confirm == null || !confirm.isShowing()) {
			return dialogOrToast();
		}
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		for (int i = 0; i < 200; i++) {
			idle(1);
			AlertDialog answer = (AlertDialog) ShadowDialog.getLatestDialog();
			if (answer != confirm && answer.isShowing()) {
				return Shadows.shadowOf(answer).getMessage().toString();
			}
		}
		return ShadowToast.getTextOfLatestToast();
	}

	/** Confirms the 安全信息 dialog (and a tip over it) that a successful login shows. */
	private static void acknowledgeSafetyInfo() throws Exception {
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

	private View openLogin() throws Exception {
		index.findViewById(5002).performClick();
		idle(20);
		PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertNotNull(popup);
		return popup.getContentView();
	}

	private static void login(View login, String account, String password) throws Exception {
		((EditText) login.findViewById(R.id.account_editText)).setText(account);
		((EditText) login.findViewById(R.id.password_editText)).setText(password);
		ImageAffix captcha = (ImageAffix) login.findViewById(R.id.validate_textview);
		((EditText) login.findViewById(R.id.validate_editText)).setText(captcha.getCode());
		login.findViewById(R.id.login_button).performClick();
	}

	private static String dialogOrToast() throws Exception {
		for (int i = 0; i < 200; i++) {
			idle(1);
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				return Shadows.shadowOf(dialog).getMessage().toString();
			}
			if (ShadowToast.getTextOfLatestToast() != null) {
				return ShadowToast.getTextOfLatestToast();
			}
		}
		return null;
	}

	private static void idle(int times) throws InterruptedException {
		for (int i = 0; i < times; i++) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}
}
