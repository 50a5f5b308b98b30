package com.wellebex.winner.application.widget.trade;

import static org.junit.Assert.assertTrue;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.hsactivity.HomeScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Wealth products (1-21-21), share transfer (1-21-8, 1-21-30) and suitability from the trade menu. */
@RunWith(RobolectricTestRunner.class)
public class ProductTradeTest {
	private HomeScreen home;

	@Before
	public void setUp() throws Exception {
		home = HomeScreen.start();
		home.tradeLogin("10001001", "111111");
	}

	@After
	public void tearDown() {
		HomeScreen.stop();
	}

	@Test
	public void bankProductSubscriptionShowsInTheHoldings() throws Exception {
		TradeScreens.open(home, "1-21-21-3-3");
		TradeScreens.type(home, R.id.trade_code, "BK0001");
		TradeScreens.awaitText(home, R.id.trade_name);
		TradeScreens.type(home, R.id.trade_amount, "60000");
		String answer = TradeScreens.submit(home, R.id.trade_submit);
		assertTrue(answer, answer.startsWith("委托成功，委托号："));

		TradeScreens.open(home, "1-21-21-3-7");
		String shown = TradeScreens.shownText(home);
		assertTrue(shown, shown.contains("BK0001"));
	}
}
