/*
 * Checks LocalConfigManager persistence by writing through the app's manager and reading through a
 * new instance built on the same application, which acts as a restart. It also checks the values
 * the settings and data managers and the service manager hold when the test starts.
 */
package com.wellebex.winner.application.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.winner.cache.LocalConfigManager;
import com.wellebex.winner.config.ConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's settings: what the managers hold at start, and what a caller writes is there after a restart. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/** The names the callers write through getSettings() (setConfig, setValue, put, putString, putSetting). */
	static final String[] WRITTEN = { "user_telephone", "user_cert", "site_select_show", "site_current",
			"is_common_notice_switch_open", "messagecenter_bind_mobile", "last_sacnner_time", "index_quote_switch",
			"flow_history", "previous_notice_day", "key_home_notice_indexs", "use_macs_mystocks", "my_stocks",
			"first_time" };

	@Test
	public void settingWrittenIsReadBackAfterRestart() {
		WinnerApplication app = WinnerApplication.getInstance();
		for (String name : WRITTEN) {
			app.getSettings().setConfig(name, "value of " + name);
		}
		// A new instance after initDefaults reads only what was stored, so a value seen here did
		// not come from the first instance's memory.
		LocalConfigManager restarted = new LocalConfigManager(app);
		restarted.initDefaults();
		for (String name : WRITTEN) {
			assertEquals(name, "value of " + name, restarted.getValue(name));
		}
		app.getSettings().setConfig("my_stocks", "4352-600000");
		// addStock appends a comma and "<type in decimal>-<code>" to the stored list: 0x1201 is
		// 4609, so "4352-600000" becomes "4352-600000,4609-000001".
		app.getSettings().addStock(new CodeInfo("000001", 0x1201));
		restarted = new LocalConfigManager(app);
		restarted.initDefaults();
		assertEquals("4352-600000,4609-000001", restarted.getValue("my_stocks"));
	}

	@Test
	public void managersStartFromTheirDefaults() {
		WinnerApplication app = WinnerApplication.getInstance();
		LocalConfigManager settings = app.getSettings();
		ConfigManager data = app.getDataManager();
		assertTrue(settings.getBoolean("first_time"));
		assertTrue(settings.getBoolean("use_macs_mystocks"));
		// The settings' my_stocks starts equal to the data manager's value.
		assertEquals(data.getValue("my_stocks"), settings.getValue("my_stocks"));
		assertEquals(5, settings.getInt("kline_set_ma1"));
		assertEquals(10, settings.getInt("kline_set_ma2"));
		assertEquals(30, settings.getInt("kline_set_ma3"));
		assertEquals(0, settings.getHistory().size());
		assertEquals("8", data.getValue("entrust_way_secu"));
		assertEquals(20, data.getInt("list_size"));
		assertTrue(data.getInt("network_timeout") > 0);
		assertTrue(data.getInt("network_ssl_timeout") > 0);
		// A fresh start has no session, so there is no login and the current account is null.
		assertFalse(app.getServiceManager().isLoggedIn());
		assertNull(app.getServiceManager().getCurrentAccount());
	}
}
