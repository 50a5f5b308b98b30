package com.wellebex.winner.application.widget.trade;

import com.wellebex.winner.application.hsactivity.HomeScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProbeTmpTest {
	@After
	public void tearDown() {
		HomeScreen.stop();
	}

	@Test
	public void probe() throws Exception {
		HomeScreen home = HomeScreen.start();
		home.tradeLogin(System.getProperty("probe.account", "10001001"), System.getProperty("probe.pw", "111111"));
		String[] ids = System.getProperty("probe.ids", "").split(",");
		for (int i = 0; i < ids.length; i++) {
			ShadowToast.reset();
			try {
				TradeScreens.open(home, ids[i]);
				HomeScreen.idle(20);
				String shown = TradeScreens.shownText(home).replace('\n', '|');
				System.out.println("PROBE " + ids[i] + " toast=" + ShadowToast.getTextOfLatestToast() + " shown=" + shown.substring(Math.max(0, shown.length() - 600)));
			} catch (Throwable t) {
				System.out.println("PROBE " + ids[i] + " EXC " + t);
			}
		}
	}
}
