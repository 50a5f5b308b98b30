package com.wellebex.winner.application.widget.trade.margin;

import com.wellebex.winner.application.hsactivity.HomeScreen;

import org.junit.After;
import org.junit.Before;

import standin.StandInServer;

/** Each margin test starts on a fresh stand-in, logged in on the credit account, and leaves the trade page after. */
abstract class MarginTestBase {
	MarginScreen screen;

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
}
