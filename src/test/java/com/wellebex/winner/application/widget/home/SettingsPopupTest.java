package com.wellebex.winner.application.widget.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.ListPopupWidget;
import com.wellebex.winner.net.ReplyCatcher;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/** The settings popup as the home screen's settings icon opens it; skipped until it joins the build. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPopupTest {
	private WinnerApplication app;
	private Activity activity;
	private ListPopupWidget popup;

	@Before
	public void setUp() throws Exception {
		ReplyCatcher.connect();
		app = WinnerApplication.getInstance();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		try {
			Class<?> c = Class.forName(getClass().getPackage().getName() + ".SettingsPopupWidget");
			View anchor = activity.findViewById(android.R.id.content);
			popup = (ListPopupWidget) c.getConstructor(Context.class, View.class).newInstance(activity, anchor);
		} catch (ClassNotFoundException e) {
			Assume.assumeNoException(e);
		}
		popup.show2();
		idle();
	}

	@After
	public void tearDown() {
		app.getSettings().putString("user_telephone", null);
		app.getSettings().putString("user_cert", null);
	}

	private static void idle() {
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	private View open(String title) {
		ListView list = (ListView) popup.getView().findViewById(R.id.list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (title.equals(String.valueOf(list.getAdapter().getItem(i)))) {
				popup.selectItem(i);
				ViewGroup content = (ViewGroup) popup.views.get(i).getParent();
				assertEquals(1, content.getChildCount());
				return content.getChildAt(0);
			}
		}
		throw new AssertionError("no settings entry " + title);
	}

	private static String text(View view) {
		return ((TextView) view.findViewById(R.id.content)).getText().toString();
	}

	@Test
	public void helpDisclaimerAndAboutShowTheirTexts() {
		assertTrue(text(open("快捷键说明")).startsWith("代码 命令操作 \n\n0   首页 \n"));
		assertEquals(app.getDataManager().getValue("disclaimer"), text(open("免责声明")));
		assertEquals("客户端版本号：5.4.2.7\n产品版本号：" + app.getDataManager().getValue("version_client")
				+ "\n版权所有: " + app.getDataManager().getValue("copy_right") + "\n\n" + app.getDataManager().getValue("about"),
				text(open("关于")));
	}

	@Test
	public void resetSystemClearsThePhoneAndTradeAccounts() {
		app.getSettings().putString("user_telephone", "13911112299");
		app.getSettings().putString("user_cert", "0123456789abcdef0123456789abcdef");
		activity.getSharedPreferences("trade_account", Context.MODE_PRIVATE).edit().putString("account", "880001").commit();
		open("重置系统").findViewById(R.id.reset_btn).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您确定要进行重置系统操作吗？", Shadows.shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("重置成功，需要重启系统！", Shadows.shadowOf(done).getMessage().toString());
		assertFalse(Shadows.shadowOf(done).isCancelable());
		assertTrue(app.getSettings().isUnregistered());
		assertNull(activity.getSharedPreferences("trade_account", Context.MODE_PRIVATE).getString("account", null));
		assertEquals("18", PreferenceManager.getDefaultSharedPreferences(activity).getString("pref_content_text_size_key", null));
	}
}
