package com.wellebex.winner.application.widget.trade.margin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.hsactivity.HomeScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Securities lending (转融通出借) and convention applications (约定申报) of the credit account 20001001. */
@RunWith(RobolectricTestRunner.class)
public class RefinanceTest {
	private MarginScreen screen;

	@Before
	public void setUp() throws Exception {
		if (StandInServer.getInstance() != null) {
			StandInServer.getInstance().stop();
		}
		screen = MarginScreen.login(HomeScreen.start());
	}

	@After
	public void tearDown() throws Exception {
		screen.leave();
		HomeScreen.stop();
	}

	@Test
	public void lendingBeyondTheHoldingIsRefusedWithinItIsAContract() throws Exception {
		screen.open("1-21-22-1-1");
		screen.type(R.id.trade_code, "600036");
		assertEquals("3000", screen.await(R.id.trade_available));
		assertTrue(screen.await(R.id.trade_rate).length() > 0);
		screen.type(R.id.trade_amount, "5000");
		String refused = screen.submit(R.id.trade_submit);
		assertTrue(refused, refused.contains("超过可用数量，可用3000"));

		screen.type(R.id.trade_amount, "1000");
		String done = screen.submit(R.id.trade_submit);
		assertTrue(done, done.startsWith("委托成功，委托编号："));
		screen.open("1-21-22-1-5");
		assertTrue(screen.shows(done.substring("委托成功，委托编号：".length())));
		assertTrue(screen.shows("已报"));
	}

	@Test
	public void conventionFinancingApplicationIsListed() throws Exception {
		screen.open("1-21-22-2-1");
		assertEquals("500000.00", screen.await(R.id.trade_enable_money));
		screen.type(R.id.trade_amount, "100000");
		String done = screen.submit(R.id.trade_submit);
		assertTrue(done, done.startsWith("委托成功，申请编号："));
		screen.open("1-21-22-2-3");
		assertTrue(screen.shows(done.substring("委托成功，申请编号：".length())));
		assertTrue(screen.shows("100000"));
	}
}
