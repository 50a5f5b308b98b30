package com.wellebex.winner.application.widget.hybrid;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.Widget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.IOException;

/** The trader and research pads (home tabs T1 w5004 / w5005) as the home screen builds them: each shows its configured page. */
@RunWith(RobolectricTestRunner.class)
public class PadPagesTest {

	@Test
	public void traderAndResearchPadsLoadTheirConfiguredPages() throws IOException {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout screen = new FrameLayout(activity);
		activity.setContentView(screen);
		Home home = new Home(activity, screen);
		String trader = WinnerApplication.getInstance().getDataManager().getConfigValue("web_url_trader_pad");
		String research = WinnerApplication.getInstance().getDataManager().getConfigValue("web_url_research_pad");
		assertEquals("file:///android_asset/www/pad/trader.html", shownPage(activity, home, trader));
		assertEquals("file:///android_asset/www/pad/research.html", shownPage(activity, home, research));
	}

	/** Shows a pad as the home screen does for its tab and returns the page its web view loads, which the app must ship. */
	private static String shownPage(Activity activity, Home home, String configured) throws IOException {
		FrameLayout content = new FrameLayout(activity);
		home.rootView.addView(content);
		HybridPopupWidget pad = new HybridPopupWidget(activity, home, content);
		pad.setUrl(configured);
		pad.show();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		WebView page = (WebView) content.findViewById(R.id.gapview);
		WinnerApplication.removeListener(pad);
		String url = Shadows.shadowOf(page).getLastLoadedUrl();
		activity.getAssets().open(url.substring("file:///android_asset/".length())).close();
		return url;
	}

	/** The home screen widget the pads hang under. */
	static class Home extends Widget {
		Home(Activity activity, ViewGroup root) {
			super(activity);
			rootView = root;
		}

		@Override
		public ViewGroup createContentView() {
			return rootView;
		}
	}
}
