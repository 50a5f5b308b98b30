package com.wellebex.winner.application.widget.trade;

import com.wellebex.winner.application.hsactivity.HomeScreen;

import org.junit.After;
import org.junit.Before;

/** Each trade test starts the app and logs in from the trade tab, on the securities account unless told another. */
abstract class TradeLoginTest {
	private final String account;
	private final String password;
	HomeScreen home;
	TradeScreen trade;

	TradeLoginTest() {
		this("10001001", "111111");
	}

	TradeLoginTest(String account, String password) {
		this.account = account;
		this.password = password;
	}

	@Before
	public void setUp() throws Exception {
		trade = TradeScreen.login(account, password);
		home = trade.home;
	}

	@After
	public void tearDown() {
		HomeScreen.stop();
	}
}
