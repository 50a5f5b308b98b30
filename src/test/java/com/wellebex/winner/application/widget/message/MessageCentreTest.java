/*
 * Robolectric tests of the message centre popup. One test opens it from HomeScreen's message icon;
 * the others build MessageWidget directly after writing a phone number to settings, and different
 * numbers lead to different message lists here (three messages, or twenty on a first page). Each
 * test waits for a title through MessageShown and ReplyCatcher.idleUntil, then checks the counter,
 * paging by buttons or by pulling the list, the unread-only filter, the font buttons or a
 * notification broadcast. setUp saves user_telephone and tearDown writes it back, takes any
 * pending broadcast bundle and dismisses the latest popup.
 */
package com.wellebex.winner.application.widget.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.HomeScreen;
import com.wellebex.winner.broadcastReceiver.BaseBroadcastReceiver;
import com.wellebex.winner.items.pulllist.PullToRefreshListView;
import com.wellebex.winner.net.ReplyCatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The message centre as the home screen's message icon opens it, for a registered phone. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {
	/**
	 * The user_telephone value found at setUp, restored in tearDown.
	 */
	private String phoneBefore;
	private Activity activity;
	private FrameLayout screen;

	@Before
	public void setUp() {
		phoneBefore = WinnerApplication.getInstance().getSettings().getUserTelephone();
		ReplyCatcher.connect();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		screen = new FrameLayout(activity);
		activity.setContentView(screen);
	}

	@After
	public void tearDown() {
		// Takes any bundle a broadcast left pending so it cannot carry into the next test.
		BaseBroadcastReceiver.takePendingBundle();
		PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		if (popup != null) {
			popup.dismiss();
		}
		WinnerApplication.getInstance().getSettings().putString("user_telephone", phoneBefore);
	}

	@Test
	public void messageIconOpensTheNewestMessageThenStepsAndResizes() throws Exception {
		HomeScreen home = HomeScreen.start();
		try {
			home.tap(R.id.message);
			// The message icon opens a popup, and its content view is the whole centre.
			View centre = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
			waitForMessage(centre, "风险提示");
			assertEquals("市场有风险，投资需谨慎。请合理控制仓位。", text(centre, R.id.msg_contentid));
			assertEquals("第1条/共3条", text(centre, R.id.msg_contentNum));
			// On the newest message, the pull text under the list reads as the first page.
			assertEquals("已经是第一页.", text(centre.findViewById(R.id.message_list), R.id.pull_to_refresh_text));
			centre.findViewById(R.id.msg_next_page).performClick();
			waitForMessage(centre, "新股申购提醒");
			centre.findViewById(R.id.msg_next_page).performClick();
			waitForMessage(centre, "系统升级通知");
			assertEquals("第3条/共3条", text(centre, R.id.msg_contentNum));
			centre.findViewById(R.id.msg_previous_page).performClick();
			waitForMessage(centre, "新股申购提醒");
			assertEquals("第2条/共3条", text(centre, R.id.msg_contentNum));

			TextView body = (TextView) centre.findViewById(R.id.msg_contentid);
			float size = body.getTextSize();
			centre.findViewById(R.id.msg_info_content_add).performClick();
			assertTrue(body.getTextSize() > size);
			centre.findViewById(R.id.msg_info_content_reduce).performClick();
			centre.findViewById(R.id.msg_info_content_reduce).performClick();
			assertTrue(body.getTextSize() < size);
		} finally {
			HomeScreen.stop();
		}
	}

	@Test
	public void unreadOnlyBoxListsTheUnreadOnes() {
		View centre = open("13900002201");
		waitForMessage(centre, "风险提示");

		((CheckBox) centre.findViewById(R.id.message_change)).performClick();
		waitForMessage(centre, "新股申购提醒");
		assertEquals("第1条/共2条", text(centre, R.id.msg_contentNum));
		centre.findViewById(R.id.msg_next_page).performClick();
		waitForMessage(centre, "系统升级通知");
		assertEquals("第2条/共2条", text(centre, R.id.msg_contentNum));
	}

	@Test
	public void pullingUpAndDownPagesThroughTheList() {
		// For this number the first page holds 20 messages; pulling up loads a page with one, and
		// pulling down returns to the first page.
		View centre = open("13900002203");
		waitForMessage(centre, "账户月报18");
		assertEquals("第1条/共20条", text(centre, R.id.msg_contentNum));
		pull(centre, true);
		waitForMessage(centre, "系统升级通知");
		assertEquals("第1条/共1条", text(centre, R.id.msg_contentNum));
		pull(centre, false);
		waitForMessage(centre, "账户月报18");
		assertEquals("第1条/共20条", text(centre, R.id.msg_contentNum));
	}

	/** Drags the message list past its last (up) or first (down) row and lets go. */
	private static void pull(View centre, boolean up) {
		// The drag goes to the pull wrapper; rows is its inner list, used only to move the
		// selection.
		PullToRefreshListView list = (PullToRefreshListView) centre.findViewById(R.id.message_list);
		ListView rows = (ListView) list.getContentView();
		// Selects the last or first row so the list sits at the end the drag pushes past.
		rows.setSelection(up ? rows.getCount() - 1 : 0);
		// Without a layout the list's height is 0 and an upward drag would start at −10.
		centre.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
		centre.layout(0, 0, 800, 600);
		// The drag starts 10 px inside the chosen edge and travels 400 px; a list 500 tall pulled
		// up goes from 490 to 90 in ten 20 ms moves.
		float from = up ? list.getHeight() - 10 : 10;
		float to = up ? from - 400 : from + 400;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
		for (int i = 1; i <= 10; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 50, from + (to - from) * i / 10, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 50, to, 0));
		// Runs the main-looper work queued by the release.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void fontButtonsResizeOnADenseScreen() {
		View centre = open("13900002202");
		waitForMessage(centre, "风险提示");
		TextView body = (TextView) centre.findViewById(R.id.msg_contentid);
		float size = body.getTextSize();
		centre.findViewById(R.id.msg_info_content_add).performClick();
		assertTrue(body.getTextSize() > size);
		centre.findViewById(R.id.msg_info_content_reduce).performClick();
		centre.findViewById(R.id.msg_info_content_reduce).performClick();
		assertTrue(body.getTextSize() < size);
	}

	@Test
	public void notificationTapOpensItsMessage() {
		// The message-view broadcast with msg_id 9001 must start an activity whose next_widget
		// extra is "message"; opening the centre afterwards lands on that message, third of three,
		// instead of the newest.
		Intent tap = new Intent("com.wellebex.winner.message.view").setPackage(activity.getPackageName()).putExtra("msg_id", 9001);
		RuntimeEnvironment.getApplication().sendBroadcast(tap);
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("message", next.getStringExtra("next_widget"));
		View centre = open("13900002202");
		waitForMessage(centre, "系统升级通知");
		assertEquals("第3条/共3条", text(centre, R.id.msg_contentNum));
	}

	private View open(String phone) {
		// Written before show2 so the widget picks up this number; the centre is then read from
		// the latest popup.
		WinnerApplication.getInstance().getSettings().putString("user_telephone", phone);
		new MessageWidget(activity, screen).show2();
		PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertNotNull("no message centre", popup);
		return popup.getContentView();
	}

	/**
	 * Asserts the title after the wait, so a timeout fails here.
	 */
	private static void waitForMessage(View centre, String title) {
		ReplyCatcher.idleUntil(new MessageShown(centre, title));
		assertEquals(title, text(centre, R.id.msg_contentTitle));
	}

	static String text(View parent, int id) {
		return String.valueOf(((TextView) parent.findViewById(id)).getText());
	}

	static class MessageShown implements ReplyCatcher.Condition {
		private final View centre;
		private final String title;

		MessageShown(View centre, String title) {
			this.centre = centre;
			this.title = title;
		}

		public boolean holds() {
			// Compares the whole title text, read fresh on each poll.
			return title.equals(text(centre, R.id.msg_contentTitle));
		}
	}
}
