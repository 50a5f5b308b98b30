/*
 * Checks the three hidden raw configuration files and what the app reads from them. raw copies a
 * resource's bytes as stored; ResourceCipher turns them into plain bytes, and the test re-encrypts
 * those with the key file to get the stored bytes back. The other tests load each file through its
 * own reader (RequirementsConfig, TradeFunctionConfig, ConfigManager) and assert the values the
 * app depends on: home tabs, captions for routed trade menus, and sites on the loopback address.
 */
package com.wellebex.winner.resources;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.config.ConfigManager;
import com.wellebex.winner.config2.RequirementsConfig;
import com.wellebex.winner.tools.ResourceCipher;
import com.wellebex.winner.tools.SessionManager;
import com.wellebex.winner.trade.menu.TradeFunctionConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The three hidden configuration files load through the app's own readers with what the jobs need. */
@RunWith(RobolectricTestRunner.class)
public class ConfigFilesTest {

	/**
	 * Reads the whole resource as stored, 4096 bytes at a time, stopping when read returns 0 or
	 * less.
	 */
	private static byte[] raw(int id) throws Exception {
		InputStream in = WinnerApplication.getInstance().getResources().openRawResource(id);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n = in.read(buf); n > 0; n = in.read(buf)) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	@Test
	public void hiddenFilesReadBackThroughResourceCipher() throws Exception {
		byte[] key = raw(R.raw.hs20120918);
		// The key must not be the placeholder text.
		assertFalse(new String(key, "UTF-8").trim().equals("PLAIN_KEY_PLACEHOLDER"));
		int[] files = { R.raw.requirementscfg, R.raw.trade_function_config, R.raw.winner_config };
		for (int id : files) {
			byte[] hidden = raw(id);
			byte[] plain = ResourceCipher.readRawResource(WinnerApplication.getInstance(), id);
			assertNotNull(plain);
			// The stored bytes must differ from the decoded ones, so a file kept as plain text
			// fails.
			assertFalse(new String(hidden, "ISO-8859-1").equals(new String(plain, "ISO-8859-1")));
			// A fresh decoder reports malformed input instead of replacing it, so this throws
			// unless the plain bytes are valid UTF-8, and it asserts they are not empty.
			assertTrue(Charset.forName("UTF-8").newDecoder().decode(java.nio.ByteBuffer.wrap(plain)).length() > 0);
			// Re-encrypting the plain bytes with the key must give the stored file back byte for
			// byte.
			assertArrayEquals(hidden, ResourceCipher.encrypt(plain, key));
		}
	}

	@Test
	public void requirementsGiveTheHomeTabsAndModules() {
		RequirementsConfig config = new RequirementsConfig(WinnerApplication.getInstance());
		config.loadConfig();
		assertTrue(config.isStockTradeEnabled());
		LinkedHashMap<String, String> tabs = config.getHomeTabs();
		assertNotNull(tabs);
		// Each of these home tab ids must map to a non-empty value.
		String[] needed = { "1-a", "1-b", "1-21" };
		for (String tab : needed) {
			assertTrue(tab + " in " + tabs, tabs.get(tab) != null && tabs.get(tab).length() > 0);
		}
		assertFalse(config.getDesktopItems().isEmpty());
		assertNotNull(config.getAddedFunctions().get("1-17"));
	}

	@Test
	public void tradeFunctionsCaptionEveryMenuTheTradeScreenRoutes() throws Exception {
		TradeFunctionConfig config = new TradeFunctionConfig(WinnerApplication.getInstance());
		config.loadConfig();
		// The path is relative to the working directory, so the test must run from the module
		// root.
		String source = new String(Files.readAllBytes(new File(
				"src/main/java/com/wellebex/winner/application/widget/trade/TradeMainWidget.java").toPath()), "UTF-8");
		// A branch that only says 无对应界面 (no screen) routes nowhere; a group id names its items.
		Matcher m = Pattern.compile("menuId\\.equals\\(\"([0-9-]+)\"\\)(?!\\) \\{\\s*// 无对应界面)").matcher(source);
		List<String> uncaptioned = new ArrayList<String>();
		int routed = 0;
		while (m.find()) {
			// Counts every route the pattern finds, captioned or not.
			routed++;
			String caption = config.getItemValue(m.group(1));
			// An id counts as uncaptioned only when it has no caption of its own and no function
			// items grouped under it.
			if ((caption == null || caption.trim().length() == 0) && config.findItemsByName(m.group(1), "function").isEmpty()) {
				uncaptioned.add(m.group(1));
			}
		}
		// More than 100 routes proves the pattern still matches the trade screen's source.
		assertTrue(routed > 100);
		assertEquals("menus without a caption: " + uncaptioned, 0, uncaptioned.size());
	}

	@Test
	public void winnerConfigPointsEverySiteAtTheStandIn() {
		ConfigManager config = new ConfigManager(WinnerApplication.getInstance());
		config.init();
		String[] groups = { "site_cm", "site_ct", "site_un" };
		int sites = 0;
		for (String group : groups) {
			String list = config.getValue(group);
			if (list == null || list.length() == 0) {
				continue;
			}
			// Lists are comma-separated, and each entry must be on the loopback address.
			for (String site : list.split(",")) {
				assertTrue(group + ": " + site, site.trim().startsWith("127.0.0.1:"));
				sites++;
			}
		}
		assertTrue(sites > 0);
		// The default site must include port 18880 on the loopback address.
		assertTrue(SessionManager.getInstance().getDefaultSite().contains("127.0.0.1:18880"));
		assertTrue(config.getInt("network_timeout") > 0);
		assertTrue(config.getInt("network_ssl_timeout") > 0);
		assertTrue(config.getInt("trade_timeinterval") > 0);
	}
}
