/*
 * Checks that the home screen's web pages load the asset pages they name and are laid out with a
 * measured size. Each test loads a page through the app, from a tab, the advert image or a
 * HybridPopupWidget built by hand. It then reads the URL with loaded, which also opens that file
 * from the app's assets, so a page the app does not ship fails the test. The hand-built case uses
 * a Home widget whose content view is the given root, so the pad attaches straight to the
 * activity's frame.
 */
package com.wellebex.winner.application.widget.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.wellebex.hybrid.HybridView;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.HomeScreen;
import com.wellebex.winner.application.widget.base.Widget;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.IOException;

/** The web pages of the home screen: the pads (T1 w5004 / w5005), the popup page (T5376 w5379) and the in-content page (T5376 w5377). */
@RunWith(RobolectricTestRunner.class)
public class PadPagesTest {
	/**
	 * Passed to home.tap the same way as a resource id such as R.id.adImage.
	 */
	private static final int TAB_INVEST = 5004;

	@After
	public void tearDown() {
		HomeScreen.stop();
	}

	@Test
	public void investTabShowsTheTraderPadWhosePageOpensPopupAndInContentPages() throws Exception {
		HomeScreen home = HomeScreen.start();
		home.tap(TAB_INVEST);
		HybridView pad = (HybridView) home.index.findViewById(R.id.gapview);
		assertEquals("file:///android_asset/www/pad/trader.html", loaded(home.index, pad));
		// The host's WebView never takes the frame its container lays out; the measure is what a device uses.
		assertTrue(pad.getMeasuredWidth() > 0 && pad.getMeasuredHeight() > 0);

		// A type-4 call opens the page in a popup window; the type-2 call below loads it into the
		// help_contents area.
		pad.exec("WinnerFramePlugin", "openHtmlPage", "[{\"url\":\"localhost://pad/content.html\",\"type\":4}]", "popup");
		HomeScreen.idle(10);
		PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		assertEquals("file:///android_asset/www/pad/content.html", loaded(home.index, popup.getContentView().findViewById(R.id.gapview)));
		assertTrue(popup.getContentView().findViewById(R.id.gapview).getMeasuredHeight() > 0);

		pad.exec("WinnerFramePlugin", "openHtmlPage", "[{\"url\":\"localhost://pad/research.html\",\"type\":2}]", "inside");
		HomeScreen.idle(10);
		assertEquals("file:///android_asset/www/pad/research.html", loaded(home.index, home.index.findViewById(R.id.help_contents)));
		assertTrue(home.index.findViewById(R.id.help_contents).getMeasuredHeight() > 0);
	}

	@Test
	public void homeAdvertOpensItsConfiguredPageInTheContentArea() throws Exception {
		HomeScreen home = HomeScreen.start();
		home.tap(R.id.adImage);
		// The configured advertisement value is comma-separated, and its second field is the URL
		// the content area must load.
		String configured = WinnerApplication.getInstance().getDataManager().getConfig("advertisement").split(",")[1];
		assertEquals(configured, loaded(home.index, home.index.findViewById(R.id.help_contents)));
	}

	@Test
	public void researchPadLoadsItsConfiguredPage() throws IOException {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout screen = new FrameLayout(activity);
		activity.setContentView(screen);
		Home home = new Home(activity, screen);
		HybridPopupWidget pad = new HybridPopupWidget(activity, home, screen);
		pad.setUrl(WinnerApplication.getInstance().getDataManager().getConfigValue("web_url_research_pad"));
		pad.show();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		// Removed from the application's listeners so the widget does not keep receiving events
		// after the test.
		WinnerApplication.removeListener(pad);
		assertEquals("file:///android_asset/www/pad/research.html", loaded(activity, screen.findViewById(R.id.gapview)));
	}

	/** The page a web view loaded last, which the app must ship. */
	private static String loaded(Activity activity, View page) throws IOException {
		String url = Shadows.shadowOf((WebView) page).getLastLoadedUrl();
		activity.getAssets().open(url.substring("file:///android_asset/".length())).close();
		return url;
	}

	/** The home screen widget the pad hangs under. */
	static class Home extends Widget {
		Home(Activity activity, ViewGroup root) {
			super(activity);
			// rootView is set in the constructor so that createContentView can return it as it
			// stands.
			rootView = root;
		}

		@Override
		public ViewGroup createContentView() {
			return rootView;
		}
	}
}
