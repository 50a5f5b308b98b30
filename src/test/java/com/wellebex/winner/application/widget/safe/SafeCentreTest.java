/*
 * Exercises the safety-centre popup: opening it from the home screen's shield icon, a quick scan
 * over a faked list of running processes, stopping and uninstalling the flagged app, a pattern
 * update, and stopping then restarting a scan. running puts processes on the shadow
 * ActivityManager, always placing FLAGGED at index 1, and tests step the scan by draining the main
 * looper with idle or runOneTask. setUp and tearDown clear "last_sacnner_time", and tearDown
 * cancels any scan and nulls the static instance fields of SafeScanManager and LocalMalwareScanner
 * by reflection, so each test starts with new singletons.
 */
package com.wellebex.winner.application.widget.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.trendmicro.tmmssuite.sdk.LocalMalwareScanner;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.HomeScreen;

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

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The safety centre as the home screen's shield icon opens it, scanning through the scanner stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SafeCentreTest {
	/**
	 * Package name given to process index 1; the tests expect it to be the only app a scan lists.
	 */
	private static final String FLAGGED = "com.example.fakebank";

	private Activity activity;
	private SafePopupView popup;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Cleared so the centre starts as never scanned, which the shield-icon test checks with
		// "尚未进行扫描".
		WinnerApplication.getInstance().getSettings().putString("last_sacnner_time", null);
	}

	@After
	public void tearDown() throws Exception {
		// The scan is cancelled before the singletons are dropped so work a test left running
		// stops first.
		LocalMalwareScanner.getInstance(activity, null).cancelScan();
		clearStatic(SafeScanManager.class);
		clearStatic(LocalMalwareScanner.class);
		WinnerApplication.getInstance().getSettings().putString("last_sacnner_time", null);
	}

	private static void clearStatic(Class<?> c) throws Exception {
		// Both classes must declare a static field named "instance"; otherwise getDeclaredField
		// throws and tearDown fails.
		Field f = c.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
	}

	/**
	 * Builds count processes with pids 1000 + i; running(3) gives com.example.app0, FLAGGED and
	 * com.example.app2, while running(1) leaves FLAGGED out.
	 */
	private void running(int count) {
		List<ActivityManager.RunningAppProcessInfo> list = new ArrayList<ActivityManager.RunningAppProcessInfo>();
		for (int i = 0; i < count; i++) {
			String name = i == 1 ? FLAGGED : "com.example.app" + i;
			ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo(name, 1000 + i, new String[] {name});
			list.add(p);
		}
		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
		Shadows.shadowOf(am).setProcesses(list);
	}

	private void open() {
		popup = new SafePopupView(activity);
		popup.show2();
		// Drains the main looper so show2's queued work completes before the window is checked.
		idle();
		assertTrue(popup.popupWindow.isShowing());
		// The host's window manager leaves a popup's window visibility at GONE; a device shows it.
		popup.safeView.dispatchWindowVisibilityChanged(View.VISIBLE);
	}

	private static void idle() {
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	private String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private SafeScannerView quickScan() {
		popup.safeView.findViewById(R.id.safe_scanner_quick).performClick();
		// The scan advances only when the looper is drained, so callers idle before reading
		// results.
		return popup.quickScannerView;
	}

	@Test
	public void shieldIconQuickScanListsTheFlaggedApp() throws Exception {
		running(3);
		HomeScreen home = HomeScreen.start();
		try {
			home.tap(R.id.safe);
			PopupWindow window = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			assertTrue(window.isShowing());
			View root = window.getContentView();
			// The host's window manager leaves a popup's window visibility at GONE; a device shows it.
			root.dispatchWindowVisibilityChanged(View.VISIBLE);
			assertEquals("尚未进行扫描", text(root, R.id.safe_time_label));
			root.findViewById(R.id.safe_scanner_quick).performClick();
			assertEquals("快速扫描", text(root, R.id.title));
			idle();
			assertEquals("扫描完成", text(root, R.id.safe_scanner_status));
			assertEquals(100, ((ProgressBar) root.findViewById(R.id.safe_scanner_progress)).getProgress());
			// With FLAGGED among three processes the expected score is "66";
			// scanStoppedMidwayCanBeRestarted expects "95" for twenty.
			assertEquals("66", text(root, R.id.safe_scanner_value));
			assertEquals(View.VISIBLE, root.findViewById(R.id.safe_scanner_restart).getVisibility());
			ListView apps = (ListView) root.findViewById(R.id.safe_scanner_list);
			assertEquals(1, apps.getAdapter().getCount());
			assertEquals(FLAGGED, text(apps.getAdapter().getView(0, null, apps), R.id.safe_app_status));
			// The saved scan date uses the local clock in yyyy-MM-dd form, the same format the
			// centre is expected to store and show.
			String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
			assertEquals(today, WinnerApplication.getInstance().getSettings().getString("last_sacnner_time"));

			root.findViewById(R.id.back).performClick();
			idle();
			// Visibility is dispatched again after going back, as in open, before the main page's
			// labels are read.
			root.dispatchWindowVisibilityChanged(View.VISIBLE);
			assertEquals(today, text(root, R.id.safe_time));
			assertEquals("系统状态良好", text(root, R.id.safe_out_day));
		} finally {
			HomeScreen.stop();
		}
	}

	@Test
	public void finishedScanShowsItsTipsAndFlaggedAppsTheirHeading() {
		// One process leaves FLAGGED out, so the risk heading stays hidden until the restart below
		// runs over three processes.
		running(1);
		open();
		SafeScannerView scanner = quickScan();
		idle();
		assertEquals(View.VISIBLE, scanner.tipsText.getVisibility());
		assertEquals("建议您定期进行安全扫描，发现风险程序请及时停止或卸载。", scanner.tipsText.getText().toString());
		assertEquals(View.GONE, scanner.listTipsText.getVisibility());
		running(3);
		scanner.restartButton.performClick();
		idle();
		assertEquals(View.VISIBLE, scanner.listTipsText.getVisibility());
		assertEquals("发现以下风险程序，请停止或卸载：", scanner.listTipsText.getText().toString());
	}

	@Test
	public void flaggedAppIsStoppedThenRemoved() {
		running(3);
		open();
		SafeScannerView scanner = quickScan();
		idle();
		// The row is built detached from the list; passing it back as convertView below makes the
		// adapter rebind it and show the stop button disabled.
		View row = scanner.appListView.getAdapter().getView(0, null, scanner.appListView);
		Button stop = (Button) row.findViewById(R.id.safe_app_stop);
		stop.performClick();
		row = scanner.appListView.getAdapter().getView(0, row, scanner.appListView);
		assertFalse(row.findViewById(R.id.safe_app_stop).isEnabled());

		row.findViewById(R.id.safe_app_delete).performClick();
		// Delete hides the stop layout and shows the kill button, which starts ACTION_DELETE for
		// the package and drops the row from the adapter.
		assertEquals(View.GONE, row.findViewById(R.id.safe_app_stop_layout).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.safe_app_kill).getVisibility());
		row.findViewById(R.id.safe_app_kill).performClick();
		Intent uninstall = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
		assertEquals("package:" + FLAGGED, uninstall.getDataString());
		assertEquals(0, scanner.appListView.getAdapter().getCount());
	}

	@Test
	public void patternUpdateRaisesTheVersion() {
		open();
		popup.safeView.findViewById(R.id.safe_update).performClick();
		idle();
		SafeUpdateView update = (SafeUpdateView) popup.updateView;
		assertEquals("检测到新的安全特征码，是否需要升级?", update.tipsText.getText().toString());
		assertEquals("当前特征库版本号:1.723.00\n最新特征库版本号:1.725.00", update.codesText.getText().toString());
		update.updateButton.performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// The confirmation dialog is clicked when one is shown and skipped otherwise.
		if (confirm != null) {
			confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		}
		idle();
		assertEquals("升级完成", update.updateButton.getText().toString());
		assertEquals("您的特征码无需升级", update.tipsText.getText().toString());
		assertEquals("当前特征库版本号:1.725.00", update.codesText.getText().toString());
	}

	@Test
	public void scanStoppedMidwayCanBeRestarted() {
		// Twenty processes keep the scan long enough that five looper tasks leave it still
		// running.
		running(20);
		open();
		SafeScannerView scanner = quickScan();
		for (int i = 0; i < 5; i++) {
			Shadows.shadowOf(Looper.getMainLooper()).runOneTask();
		}
		assertEquals("正在扫描…", scanner.statusText.getText().toString());
		scanner.findViewById(R.id.safe_scanner_stop).performClick();
		idle();
		assertEquals("扫描完成", scanner.statusText.getText().toString());
		assertTrue(scanner.progressBar.getProgress() < 100);
		assertFalse(SafeScanManager.getInstance(activity).isScanning(0));
		// Stopping a scan must not raise any toast.
		assertNull(ShadowToast.getLatestToast());

		scanner.restartButton.performClick();
		idle();
		assertEquals(100, scanner.progressBar.getProgress());
		// A full rescan of the same twenty processes reaches 100 and scores "95".
		assertEquals("95", scanner.scoreText.getText().toString());
	}
}
