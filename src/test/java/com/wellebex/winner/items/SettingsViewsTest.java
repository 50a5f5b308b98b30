/*
 * Drives the app's settings pages (site choice, traffic, update check and message push) in
 * Robolectric against the local server that ReplyCatcher.connect starts and joins. setUp saves the
 * three site lists, the suggested update version and the current site, then points the current
 * site at ReplyCatcher.SITE. tearDown writes them back and also undoes the static and preference
 * flags the tests change, so no test's state reaches the next. Site tests press the speed-test
 * button and pump the main looper through ReplyCatcher.idleUntil until Measured holds, then read
 * the rows the page built.
 */
package com.wellebex.winner.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.macs.MacsQueryVersionPacket;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.HomeScreen;
import com.wellebex.winner.net.NetworkSession;
import com.wellebex.winner.net.ReplyCatcher;
import com.wellebex.winner.tools.CommonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The settings pages, each built as the settings popup builds it for its list entry. */
@RunWith(RobolectricTestRunner.class)
public class SettingsViewsTest {
	/**
	 * Data-manager keys the tests overwrite; setUp copies each value into saved at the same index,
	 * and tearDown writes it back from there.
	 */
	private static final String[] CONFIGS = {"site_cm", "site_ct", "site_un", "c_update_sug_ver"};
	/**
	 * A loopback site the tests expect to fail the speed test; they assert its ping reads at least
	 * 5000 and that it sorts after the working site.
	 */
	private static final String CLOSED = "127.0.0.1:18881";

	private WinnerApplication app;
	private Activity activity;
	private String[] saved = new String[CONFIGS.length];
	private String savedSite;

	@Before
	public void setUp() {
		// Connects first, so the network session is live before any page measures a site or sends
		// a packet.
		ReplyCatcher.connect();
		app = WinnerApplication.getInstance();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		for (int i = 0; i < CONFIGS.length; i++) {
			saved[i] = app.getDataManager().getValue(CONFIGS[i]);
		}
		savedSite = app.getSettings().getString("site_current");
		// Each page then starts with the test server as the chosen site.
		app.getSettings().putString("site_current", ReplyCatcher.SITE);
	}

	@After
	public void tearDown() {
		for (int i = 0; i < CONFIGS.length; i++) {
			app.getDataManager().setValue(CONFIGS[i], saved[i]);
		}
		app.getSettings().putString("site_current", savedSite);
		// Static, so it is cleared here or it would carry into later tests in the same run.
		NewSiteSetting.preferCurrentSite = false;
		// Undoes the value messagePushIsSwitchedOffAndOn stores, so MessageSetView starts
		// unchecked in every test.
		app.getSettings().putString("disable_message_service", null);
		// Closes the home screen that the first test opens with HomeScreen.start.
		HomeScreen.stop();
	}

	/**
	 * Only the site_cm list holds sites and the other two lists are emptied, so the page lists
	 * exactly the comma-separated sites given.
	 */
	private void sites(String cm) {
		app.getDataManager().setValue("site_cm", cm);
		app.getDataManager().setValue("site_ct", "");
		app.getDataManager().setValue("site_un", "");
	}

	private static String row(LinearLayout list, int i, int id) {
		return ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
	}

	/**
	 * Builds a site page on the plain activity, outside the home screen's popup.
	 */
	private NewSiteSetting measured() {
		return measured(new NewSiteSetting(activity));
	}

	private static NewSiteSetting measured(NewSiteSetting setting) {
		// Presses the speed-test button and waits up to 10 s for Measured; idleUntil's result is
		// ignored, so a timeout shows up only in the caller's assertions.
		setting.findViewById(R.id.sites_velocimetry).performClick();
		ReplyCatcher.idleUntil(new Measured(setting));
		try {
			// A short pause and one more idle run anything posted just after the condition turned
			// true, before the caller reads the rows.
			Thread.sleep(50);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		idle();
		return setting;
	}

	private static void idle() {
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the home screen's settings popup on the entry of that title and returns its page. */
	private static View settings(HomeScreen home, String title) throws Exception {
		home.tap(R.id.setting);
		// Takes the latest popup window the application saw, so it must be the one the tap just
		// opened.
		View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		ListView list = (ListView) popup.findViewById(R.id.list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (title.equals(String.valueOf(list.getAdapter().getItem(i)))) {
				list.performItemClick(null, i, 0L);
				// The chosen entry's page is taken as the first child of the popup's content
				// container.
				return ((ViewGroup) popup.findViewById(R.id.content)).getChildAt(0);
			}
		}
		throw new AssertionError("no settings entry " + title);
	}

	@Test
	public void homeSettingsSiteSelectionChoosesASiteAfterTheSpeedTest() throws Exception {
		sites(ReplyCatcher.SITE);
		HomeScreen home = HomeScreen.start();
		// The title is the site-selection entry of the settings list.
		NewSiteSetting setting = measured((NewSiteSetting) settings(home, "站点选择"));
		assertEquals(1, setting.sitesList.getChildCount());
		assertEquals(ReplyCatcher.SITE, row(setting.sitesList, 0, R.id.site_name));
		setting.sitesList.getChildAt(0).performClick();
		assertTrue(((RadioButton) setting.sitesList.getChildAt(0).findViewById(R.id.site_radiobtn)).isChecked());
		app.getSettings().putString("site_current", CLOSED + "," + ReplyCatcher.SITE);
		setting.findViewById(R.id.sites_ok).performClick();
		assertEquals("设置成功。", ShadowToast.getTextOfLatestToast());
		assertEquals(ReplyCatcher.SITE + "," + CLOSED, app.getSettings().getString("site_current"));
		// The first site in the saved list must accept a connection within 5000 ms.
		assertTrue(NetworkSession.connect(app.getSettings().getString("site_current").split(",")[0], 5000));
	}

	@Test
	public void siteFailingTheSpeedTestGoesLast() {
		// CLOSED is listed first, so the assertions below prove the measured order puts the
		// failing site second.
		sites(CLOSED + "," + ReplyCatcher.SITE);
		NewSiteSetting setting = measured();
		assertEquals(ReplyCatcher.SITE, row(setting.sitesList, 0, R.id.site_name));
		assertEquals(CLOSED, row(setting.sitesList, 1, R.id.site_name));
		// The ping column of the failed site parses as a number of at least 5000.
		assertTrue(Long.parseLong(row(setting.sitesList, 1, R.id.site_ping)) >= 5000);
		assertTrue(((RadioButton) setting.sitesList.getChildAt(0).findViewById(R.id.site_radiobtn)).isChecked());
		setting.findViewById(R.id.sites_ok).performClick();
		assertTrue(app.getSettings().getString("site_current").startsWith(ReplyCatcher.SITE));
	}

	@Test
	public void trafficIsUpdatedAndReset() {
		FluxView flux = new FluxView(activity);
		// Whole kilobytes by integer division, so 3500 bytes give 3; the page shows the same
		// figure.
		long kb = NetworkSession.getTotalFlux() / 1024;
		String before = fluxText(flux, 0);
		assertEquals("本次访问流量:" + kb + "KB", before);
		ReplyCatcher catcher = new ReplyCatcher();
		// Sends version queries until the kilobyte figure changes, at most 500 times, so the
		// page's text goes out of date.
		for (int i = 0; i < 500 && NetworkSession.getTotalFlux() / 1024 == kb; i++) {
			NetworkSession.sendBizPacket(new MacsQueryVersionPacket(), catcher);
			catcher.await();
		}
		// The text does not follow the traffic until the update button is pressed.
		assertEquals(before, fluxText(flux, 0));
		flux.findViewById(R.id.updateFlux).performClick();
		assertEquals("本次访问流量:" + NetworkSession.getTotalFlux() / 1024 + "KB", fluxText(flux, 0));

		flux.findViewById(R.id.resetFlux).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// Confirming the reset dialog clears both counts and stamps today's date.
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("流量重置成功", ShadowToast.getTextOfLatestToast());
		assertEquals("本次访问流量:0KB", fluxText(flux, 0));
		assertEquals("历史访问总流量:0KB", fluxText(flux, 1));
		assertEquals("上次重置时间:" + CommonUtils.getTodayDateString(), fluxText(flux, 2));
	}

	private static String fluxText(FluxView flux, int i) {
		// Each adapter item is a String array whose index 1 holds the shown text; rows 0, 1 and 2
		// are this session's traffic, the total and the last reset.
		return ((String[]) flux.fluxList.getAdapter().getItem(i))[1];
	}

	@Test
	public void updateCheckOffersTheNewerVersion() {
		UpdateView update = new UpdateView(activity);
		// With the version configured at start, the check reports the app as current.
		update.findViewById(R.id.reset_btn).performClick();
		assertEquals("当前已是最新版本。", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		app.getDataManager().setValue("c_update_sug_ver", "5.4.3.0");
		update.findViewById(R.id.reset_btn).performClick();
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("有版本更新", Shadows.shadowOf(offer).getMessage().toString());
		// Accepting the offer starts a VIEW intent on the c_update_url address.
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent browser = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(app.getDataManager().getString("c_update_url"), browser.getDataString());
	}

	@Test
	public void messagePushIsSwitchedOffAndOn() {
		MessageSetView view = new MessageSetView(activity);
		assertFalse(view.checkBox.isChecked());
		// Switching push off stores "true", shows the closing title and disables the box until the
		// delayed work runs.
		view.checkBox.performClick();
		assertEquals("true", app.getSettings().getString("disable_message_service"));
		assertEquals("正在关闭中...", view.titleView.getText().toString());
		assertFalse(view.checkBox.isEnabled());
		// Moves the looper clock 5 s ahead, so delayed posts run and the box is enabled again.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertTrue(view.checkBox.isEnabled());
		assertEquals("关闭消息中心主推", view.titleView.getText().toString());

		// Switching back stores "false" and starts the message service.
		view.checkBox.performClick();
		assertEquals("false", app.getSettings().getString("disable_message_service"));
		Intent service = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(CommonUtils.getMessageServiceClass().getName(), service.getComponent().getClassName());
		// New views read the stored setting, so they come up enabled and unchecked.
		assertTrue(new MessageSetView(activity).checkBox.isEnabled());
		assertFalse(new MessageSetView(activity).checkBox.isChecked());
	}

	/**
	 * Holds once the page has no measurement pending and has left its first render.
	 */
	static class Measured implements ReplyCatcher.Condition {
		final NewSiteSetting setting;

		Measured(NewSiteSetting setting) {
			this.setting = setting;
		}

		public boolean holds() {
			return setting.measuredCount == 0 && !setting.firstRender;
		}
	}
}
