/*
 * Starts the home screen through HomeScreen.start, taps the settings icon and checks the entries
 * of the settings popup. open finds an entry in the popup's list by its text, clicks it and
 * returns the single view that the entry places in the content area. Each test then reads that
 * view's texts and drives its checkboxes and buttons. What the entries write is read back through
 * the application's settings and data manager. tearDown stops the home screen.
 */
package com.wellebex.winner.application.widget.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.HomeScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/** The settings popup as the home screen's settings icon opens it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPopupTest {
	private WinnerApplication app;
	private HomeScreen home;
	private View popup;

	@Before
	public void setUp() throws Exception {
		app = WinnerApplication.getInstance();
		home = HomeScreen.start();
		home.tap(R.id.setting);
		// The popup is taken as the application's latest popup window, so the settings tap must be
		// the last thing to show one.
		PopupWindow window = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(window.isShowing());
		popup = window.getContentView();
	}

	@After
	public void tearDown() {
		HomeScreen.stop();
	}

	/**
	 * No sleep follows the idle, so only work already posted to the main looper runs.
	 */
	private static void idle() {
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	private View open(String title) {
		ListView list = (ListView) popup.findViewById(R.id.list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Items are compared through String.valueOf, so each adapter item must print as its
			// title.
			if (title.equals(String.valueOf(list.getAdapter().getItem(i)))) {
				list.performItemClick(null, i, 0L);
				ViewGroup content = (ViewGroup) popup.findViewById(R.id.content);
				// The content area must hold exactly one view, so opening an entry replaces the
				// view of the entry opened before.
				assertEquals(1, content.getChildCount());
				return content.getChildAt(0);
			}
		}
		throw new AssertionError("no settings entry " + title);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void homeSettingsAndCustomerServiceFromTheSettingsIcon() {
		View notice = open("首页设置");
		assertEquals("是否开启公告", text(notice, R.id.title));
		assertEquals("默认首页显示行情", text(notice, R.id.index_quote_title));
		CheckBox announce = (CheckBox) notice.findViewById(R.id.message_set_checkbox);
		CheckBox quote = (CheckBox) notice.findViewById(R.id.index_quote_checkbox);
		// The starting state is read rather than assumed, and the test's last line clicks the box
		// again to restore it.
		boolean announced = announce.isChecked();
		announce.performClick();
		assertEquals(!announced, app.getSettings().getBoolean("is_common_notice_switch_open"));
		// Setting the box directly, with no click, already writes index_quote_switch.
		quote.setChecked(true);
		assertTrue(app.getSettings().getBoolean("index_quote_switch"));
		quote.setChecked(false);
		assertFalse(app.getSettings().getBoolean("index_quote_switch"));

		View service = open("客服中心");
		// The hotline label and the dial intent below must both use this number.
		String number = app.getDataManager().getValue("sercices_telephone");
		assertNotNull(number);
		assertEquals(app.getDataManager().getValue("serveices_help"), text(service, R.id.content));
		assertEquals("热线：" + number, text(service, R.id.help_phone_num));
		service.findViewById(R.id.help_phone_num).performClick();
		// The dial intent is read from the application, not from the index activity.
		Intent dial = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + number, dial.getDataString());
		announce.performClick();
	}

	@Test
	public void helpDisclaimerAndAboutShowTheirTexts() {
		assertTrue(text(open("快捷键说明"), R.id.content).startsWith("代码 命令操作 \n\n0   首页 \n"));
		assertEquals(app.getDataManager().getValue("disclaimer"), text(open("免责声明"), R.id.content));
		// The about text joins the fixed client version with the data manager's version_client,
		// copy_right and about values, separated by the newlines shown.
		assertEquals("客户端版本号：5.4.2.7\n产品版本号：" + app.getDataManager().getValue("version_client")
				+ "\n版权所有: " + app.getDataManager().getValue("copy_right") + "\n\n" + app.getDataManager().getValue("about"),
				text(open("关于"), R.id.content));
	}

	@Test
	public void aboutReadsAsPlainTextWithTheVersions() {
		// The same layout as the test above with the configured values written out, so this also
		// pins the data manager's values.
		assertEquals("客户端版本号：5.4.2.7\n产品版本号：5.4.2.7\n版权所有: 示例公司\n\n服务器内部版本号：1.0\n\n本产品由示例公司提供技术支持和客服热线。"
				+ "欢迎使用者访问本网站http://www.vendor.example，并提出产品的改进建议，以及获取本产品的最新信息及其他产品信息。", text(open("关于"), R.id.content));
	}

	@Test
	public void resetSystemClearsThePhoneAndTradeAccounts() {
		// The index activity serves as the context, and its trade_account preferences are what the
		// reset must clear.
		Context context = home.index;
		context.getSharedPreferences("trade_account", Context.MODE_PRIVATE).edit().putString("account", "880001").commit();
		open("重置系统").findViewById(R.id.reset_btn).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您确定要进行重置系统操作吗？", Shadows.shadowOf(confirm).getMessage().toString());
		// Idling after the confirmation lets the reset run and its success dialog show.
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("重置成功，需要重启系统！", Shadows.shadowOf(done).getMessage().toString());
		// The success dialog must not be cancelable, and the phone registration must read as
		// cleared.
		assertFalse(Shadows.shadowOf(done).isCancelable());
		assertTrue(app.getSettings().isUnregistered());
		assertNull(context.getSharedPreferences("trade_account", Context.MODE_PRIVATE).getString("account", null));
		// After the reset, the content text size preference reads "18".
		assertEquals("18", PreferenceManager.getDefaultSharedPreferences(context).getString("pref_content_text_size_key", null));
	}
}
