/*
 * Robolectric tests of the info centre, reached either through HomeScreen's info tab or by
 * building InfoMainWidget directly under the small Home widget below. Each test hands a view
 * condition (TitleShown or ArticleShown) to ReplyCatcher.idleUntil and then checks the title list,
 * the article popup's paging or its font buttons. The article is read from the application's
 * latest PopupWindow, so tearDown dismisses that popup and removes the widget's listener before
 * the next test runs. tearDown also calls HomeScreen.stop, whichever way the test opened the
 * screen.
 */
package com.wellebex.winner.application.widget.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.HomeScreen;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.info.detail.InfoMainWidget;
import com.wellebex.winner.net.ReplyCatcher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** The info centre as the home screen's info tab (T1 w5003) opens it: service "HA", first directory entry. */
@RunWith(RobolectricTestRunner.class)
public class InfoCentreTest {
	/**
	 * Id passed to HomeScreen.tap to open the info tab.
	 */
	private static final int TAB_INFO = 5003;
	/**
	 * Root that waitForTitles and TitleShown search; each test must assign it before its first
	 * waitForTitles call.
	 */
	private View content;
	private InfoMainWidget info;

	@After
	public void tearDown() {
		// Only openDirectly sets info, so the tab-driven test skips this removal.
		if (info != null) {
			WinnerApplication.removeListener(info);
		}
		// Only the most recent popup is closed; an article left showing would otherwise satisfy
		// the next test's ArticleShown check early.
		PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		if (popup != null) {
			popup.dismiss();
		}
		HomeScreen.stop();
	}

	/** Builds the info centre under a bare home widget, as MainWidget does for T1 w5003. */
	private void openDirectly() {
		ReplyCatcher.connect();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// screen is Home's root, and frame is its child where InfoMainWidget builds the list;
		// frame is also what the waits search.
		FrameLayout screen = new FrameLayout(activity);
		FrameLayout frame = new FrameLayout(activity);
		screen.addView(frame);
		activity.setContentView(screen);
		Home home = new Home(activity, screen);
		info = new InfoMainWidget(activity, home, frame);
		// Service "HA" at index 0 picks the first directory entry, the same one the tab opens.
		info.setInitialService("HA");
		info.setSelectedIndex(0);
		info.show();
		content = frame;
	}

	@Test
	public void infoTabReadsAnArticleOfAGroupAndStepsToTheNext() throws Exception {
		HomeScreen home = HomeScreen.start();
		home.tap(TAB_INFO);
		content = home.index.findViewById(R.id.content);
		ListView titles = waitForTitles("两市成交额回升 科技板块表现活跃");
		// The default group lists three titles.
		assertEquals(3, titles.getCount());
		ExpandableListView groups = (ExpandableListView) content.findViewById(R.id.info_expandablelist);
		assertEquals("公司新闻", text(groups.getChildAt(1), R.id.info_service_list_item));
		// Clicking position 1 of the expandable list switches the group; the same ListView is
		// reused, so titles now counts the new group's two rows.
		groups.performItemClick(groups.getChildAt(1), 1, groups.getItemIdAtPosition(1));
		waitForTitles("平安银行获批发行金融债券");
		assertEquals(2, titles.getCount());
		assertEquals("20261215", text(titles.getChildAt(1), R.id.info_date));

		// Opening the first title shows the article in a popup, found through the latest
		// PopupWindow.
		titles.performItemClick(titles.getChildAt(0), 0, 0);
		View article = waitForArticle("平安银行获批发行金融债券");
		assertEquals("20261216", text(article, R.id.infoDate));
		// The counter reads item 1 of 2 within the current group, not across groups.
		assertEquals("第1条/共2条", text(article, R.id.contentNum));
		assertTrue(text(article, R.id.contentid).startsWith("公司公告称，已获监管部门批准发行金融债券"));

		// Next and previous step only among the group's two titles; article is still the same
		// popup content, so its fields are read again after each wait.
		article.findViewById(R.id.next_page).performClick();
		waitForArticle("浦发银行发布年度经营情况说明");
		assertEquals("第2条/共2条", text(article, R.id.contentNum));
		assertEquals("公司发布公告，介绍年度经营情况，资产质量保持稳定。", text(article, R.id.contentid));
		article.findViewById(R.id.previous_page).performClick();
		waitForArticle("平安银行获批发行金融债券");
		assertEquals("第1条/共2条", text(article, R.id.contentNum));

		// The size is compared with the starting value: one increase must raise it, and two
		// decreases after that must leave it below the start.
		TextView body = (TextView) article.findViewById(R.id.contentid);
		float size = body.getTextSize();
		article.findViewById(R.id.info_content_add).performClick();
		assertTrue(body.getTextSize() > size);
		article.findViewById(R.id.info_content_plus).performClick();
		article.findViewById(R.id.info_content_plus).performClick();
		assertTrue(body.getTextSize() < size);
	}

	@Test
	public void draggingPastEitherEndOfTheOnlyPageSaysSo() {
		// Built without the home screen, so only the default group's single page of titles is
		// shown.
		openDirectly();
		ListView titles = waitForTitles("两市成交额回升 科技板块表现活跃");
		// Dragging up from y 190 to 10 pushes past the last page and the reverse drag pushes past
		// the first; the latest toast confirms each.
		drag(titles, 190, 10);
		assertEquals("已经是最后一页了", ShadowToast.getTextOfLatestToast());
		drag(titles, 10, 190);
		assertEquals("已经是第一页了", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Sends a press, ten moves 20 ms apart and a release at 400 ms, all at x 50, then runs queued
	 * main-looper work so toasts appear. From 190 to 10, move 3 lands at 190 + (10 − 190) · 3 / 10
	 * = 136.
	 */
	private static void drag(View list, float fromY, float toY) {
		long time = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 50, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			float y = fromY + (toY - fromY) * i / 10;
			list.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(time, time + 400, MotionEvent.ACTION_UP, 50, toY, 0));
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * After the wait it asserts that the list exists, has rows and starts with first, so a timeout
	 * fails here; it returns the list for further checks.
	 */
	private ListView waitForTitles(String first) {
		ReplyCatcher.idleUntil(new TitleShown(content, first));
		ListView titles = (ListView) content.findViewById(android.R.id.list);
		assertNotNull("no title list", titles);
		assertTrue(titles.getChildCount() > 0);
		assertEquals(first, text(titles.getChildAt(0), R.id.info_text));
		return titles;
	}

	/**
	 * Same pattern for the article popup: wait, then assert that the popup is showing and carries
	 * the title.
	 */
	private View waitForArticle(String title) {
		ArticleShown shown = new ArticleShown(title);
		ReplyCatcher.idleUntil(shown);
		PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertNotNull("no article popup", popup);
		assertTrue(popup.isShowing());
		assertEquals(title, text(popup.getContentView(), R.id.contentTitle));
		return popup.getContentView();
	}

	/**
	 * parent must contain a TextView with this id; a missing view makes the cast and call throw a
	 * NullPointerException.
	 */
	static String text(View parent, int id) {
		return String.valueOf(((TextView) parent.findViewById(id)).getText());
	}

	/**
	 * Checks laid-out children rather than the adapter, so it holds only once the rows are on
	 * screen.
	 */
	static class TitleShown implements ReplyCatcher.Condition {
		private final View screen;
		private final String first;

		TitleShown(View screen, String first) {
			this.screen = screen;
			this.first = first;
		}

		/**
		 * A missing list or a list with no children gives false instead of an error, so polling
		 * can start before the list exists.
		 */
		public boolean holds() {
			ListView titles = (ListView) screen.findViewById(android.R.id.list);
			return titles != null && titles.getChildCount() > 0 && first.equals(text(titles.getChildAt(0), R.id.info_text));
		}
	}

	static class ArticleShown implements ReplyCatcher.Condition {
		private final String title;

		ArticleShown(String title) {
			this.title = title;
		}

		/**
		 * False until a popup exists, is showing and has the title in its contentTitle view.
		 */
		public boolean holds() {
			PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			return popup != null && popup.isShowing() && title.equals(text(popup.getContentView(), R.id.contentTitle));
		}
	}

	/** The home screen widget the info centre hangs under. */
	static class Home extends Widget {
		Home(Activity activity, ViewGroup root) {
			super(activity);
			// Assigns the inherited rootView, which createContentView then returns.
			rootView = root;
		}

		@Override
		public ViewGroup createContentView() {
			return rootView;
		}
	}
}
