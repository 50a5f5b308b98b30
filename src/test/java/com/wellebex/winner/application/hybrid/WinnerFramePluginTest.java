/*
 * Calls the page plugin through HybridView.exec as a page would and reads the JavaScript the view
 * evaluates back into the page. callback waits through ReplyCatcher.idleUntil until the last
 * evaluated script names the callback id. It then strips the hybrid.callback wrapper and parses
 * the arguments as a JSON array, so index 1 is the status and index 2 the message. Events the
 * plugin raises for types 1, 5 and 5376 are gathered by an EventRecorder that setUp registers with
 * the application and tearDown removes. tearDown also clears the current account. The wait
 * conditions passed to idleUntil are the small classes at the end.
 */
package com.wellebex.winner.application.hybrid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Message;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.hybrid.HybridView;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.event.action.Event1Callback;
import com.wellebex.winner.application.event.action.Event5376Callback;
import com.wellebex.winner.application.event.action.Event5Callback;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.model.AccountInfo;
import com.wellebex.winner.net.ReplyCatcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

/** Each job of the app's page plugins, called through the hybrid bridge as a page's call arrives, read from the page's callback. */
@RunWith(RobolectricTestRunner.class)
public class WinnerFramePluginTest {
	private static final String PLUGIN = "WinnerFramePlugin";

	private Activity activity;
	private HybridView view;
	private EventRecorder events;

	@Before
	public void setUp() {
		// A plain activity hosts the view, so intents the plugin starts can be read from it.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		view = new HybridView(activity);
		events = new EventRecorder();
		// Registered with the application so that forward and openHtmlPage events land in
		// received.
		WinnerApplication.addListener(events);
	}

	@After
	public void tearDown() {
		WinnerApplication.removeListener(events);
		// Cleared because accountInfoNamesTheCurrentAccountOnly sets an account that would
		// otherwise stay for later tests.
		WinnerApplication.getInstance().getServiceManager().setCurrentAccount(null);
	}

	/** The page's call; returns the arguments the page's callback gets: id, status, message, keepCallback. */
	private JSONArray call(String plugin, String action, String args, String callbackId) throws JSONException {
		// The answer is read from the script the view evaluates, not from the value exec returns.
		view.exec(plugin, action, args, callbackId);
		return callback(callbackId);
	}

	private JSONArray callback(String callbackId) throws JSONException {
		ShadowWebView shadow = Shadows.shadowOf(view);
		ReplyCatcher.idleUntil(new CallbackArrived(shadow, callbackId));
		String script = shadow.getLastEvaluatedJavascript();
		assertNotNull("no callback for " + callbackId, script);
		// The script must start with this prefix and end with ");"; the text between them is
		// wrapped in brackets so it parses as a JSON array of the callback's arguments.
		String head = "window.hybrid&&hybrid.callback(";
		assertTrue(script, script.startsWith(head) && script.endsWith(");"));
		JSONArray args = new JSONArray("[" + script.substring(head.length(), script.length() - 2) + "]");
		// CallbackArrived only checks that the quoted id appears somewhere, so this confirms the
		// id is the callback's first argument.
		assertEquals(callbackId, args.getString(0));
		return args;
	}

	@Test
	public void pageWritesAndReadsSettingsAndClientInfo() throws JSONException {
		// Saved so the finally block can write it back and the value 3 set below does not remain.
		String before = WinnerApplication.getInstance().getDataManager().getParam("home_show_page_id");
		try {
			assertEquals("OK", call(PLUGIN, "setConfigParam",
					"[{\"home_show_page_id\":\"3\",\"pref_content_text_size\":\"22\"}]", "set").getString(1));
			// getConfigParam takes one comma-separated string of keys and answers an object with
			// one entry per key.
			JSONArray got = call(PLUGIN, "getConfigParam", "[\"home_show_page_id,version_client\"]", "get");
			assertEquals("OK", got.getString(1));
			assertEquals("3", got.getJSONObject(2).getString("home_show_page_id"));
			assertEquals("5.4.2.7", got.getJSONObject(2).getString("version_client"));
			assertEquals("22", call(PLUGIN, "getClientInfo", "[\"pref_content_text_size\"]", "size").getString(2));
			assertEquals("Apd", call(PLUGIN, "getClientInfo", "[\"apptype\"]", "type").getString(2));
			assertEquals("5.4.2.7", call(PLUGIN, "getClientInfo", "[\"version\"]", "version").getString(2));
		} finally {
			WinnerApplication.getInstance().getDataManager().putParam("home_show_page_id", before);
		}
	}

	@Test
	public void stockLookupAnswersThePageLater() throws JSONException {
		ReplyCatcher.connect();
		// exec returns null for this lookup, and the answer reaches the page later through the
		// callback, after ReplyCatcher.connect.
		assertNull(view.exec(PLUGIN, "queryStockInfo", "[\"10,60000\"]", "stocks"));
		JSONArray answer = callback("stocks");
		assertEquals("OK", answer.getString(1));
		JSONArray stocks = answer.getJSONArray(2);
		assertTrue(stocks.length() > 0);
		// Each returned stock code must start with the typed prefix 60000.
		for (int i = 0; i < stocks.length(); i++) {
			assertTrue(stocks.getJSONObject(i).toString(), stocks.getJSONObject(i).getString("stock_code").startsWith("60000"));
		}
		assertEquals("浦发银行", stocks.getJSONObject(0).getString("stock_name"));
	}

	@Test
	public void accountInfoNamesTheCurrentAccountOnly() throws JSONException {
		JSONObject none = call(PLUGIN, "getAccountInfo", "[]", "none").getJSONObject(2);
		// With no current account set, the answer carries no fund_account key.
		assertFalse(none.has("fund_account"));
		AccountInfo account = new AccountInfo();
		account.setFundAccount("10001001");
		account.setBranchNo("8888");
		WinnerApplication.getInstance().getServiceManager().setCurrentAccount(account);
		JSONObject info = call(PLUGIN, "getAccountInfo", "[]", "account").getJSONObject(2);
		assertEquals("8888", info.getString("branch_no"));
		String fundAccount = info.getString("fund_account");
		// branch_no comes back unchanged, but the fund account is answered in a form that does not
		// contain the raw number.
		assertTrue(fundAccount.length() > 0 && !fundAccount.contains("10001001"));
	}

	@Test
	public void forwardOpensQuoteListsAndResearchPages() throws JSONException {
		// Four forwards in one array: a sorted quote list of type 4608, the my-stock list, and two
		// page forwards that carry a URL.
		String forwards = "[[{\"main_id\":\"quote\",\"function_id\":\"quote_sort\",\"type\":\"4608\"},"
				+ "{\"main_id\":\"quote\",\"function_id\":\"quote_mystock\"},"
				+ "{\"main_id\":\"yanbao\",\"function_id\":\"x\",\"url\":\"localhost://research.html\"},"
				+ "{\"main_id\":\"caopan\",\"function_id\":\"x\",\"url\":\"localhost://trader.html\"}]]";
		assertEquals("OK", call(PLUGIN, "forward", forwards, "forward").getString(1));
		ReplyCatcher.idleUntil(new EventCount(events, 4));
		assertEquals(4, events.received.size());
		MessageHolder sort = events.received.get(0);
		// Quote forwards arrive as type-5 events, with arg1 3 for the sort list and 1 for my
		// stocks; page forwards arrive as type-1 events with what 5005 and 5004, in the order they
		// were sent.
		assertEquals(5, sort.getType());
		assertEquals(3, sort.message.arg1);
		assertEquals(4608, ((CodeInfo) sort.message.obj).getCodeType());
		assertEquals(PLUGIN, sort.getExtra());
		assertEquals(1, events.received.get(1).message.arg1);
		assertEquals(1, events.received.get(2).getType());
		assertEquals(5005, events.received.get(2).message.what);
		assertEquals("localhost://research.html", events.received.get(2).message.obj);
		assertEquals(5004, events.received.get(3).message.what);
	}

	@Test
	public void openHtmlPageShowsTheUrlWhereTheTypeSays() throws JSONException {
		// Type 1 makes the activity start an ACTION_VIEW intent for the URL; types 2 and 4 below
		// raise type-5376 events instead.
		call(PLUGIN, "openHtmlPage", "[{\"url\":\"http://127.0.0.1:18880/a.html\",\"type\":1}]", "browser");
		Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://127.0.0.1:18880/a.html", intent.getDataString());
		call(PLUGIN, "openHtmlPage", "[{\"url\":\"localhost://news.html\",\"type\":2}]", "inside");
		call(PLUGIN, "openHtmlPage", "[{\"url\":\"localhost://help.html\",\"type\":4}]", "popup");
		ReplyCatcher.idleUntil(new EventCount(events, 2));
		assertEquals(2, events.received.size());
		assertEquals(5376, events.received.get(0).getType());
		assertEquals(5377, events.received.get(0).message.what);
		assertEquals("file:///android_asset/www/news.html", events.received.get(0).message.obj);
		assertEquals(5379, events.received.get(1).message.what);
		assertEquals("file:///android_asset/www/help.html", events.received.get(1).message.obj);
	}

	@Test
	public void loadingShowsWhileThePageLoads() {
		view.loadUrl("localhost://index.html");
		assertEquals("file:///android_asset/www/index.html", Shadows.shadowOf(view).getLastLoadedUrl());
		// Page start and page finish are fired by hand on the view's client; the loading dialog
		// must show between them and close at finish.
		Shadows.shadowOf(view).getWebViewClient().onPageStarted(view, "file:///android_asset/www/index.html", null);
		ReplyCatcher.idleUntil(new DialogShown());
		Dialog loading = ShadowDialog.getLatestDialog();
		assertNotNull(loading);
		assertTrue(loading.isShowing());
		Shadows.shadowOf(view).getWebViewClient().onPageFinished(view, "file:///android_asset/www/index.html");
		assertFalse(loading.isShowing());
	}

	/**
	 * Implements all three callbacks, so one recorder sees events of types 1, 5 and 5376; received
	 * keeps their arrival order, which the tests index into.
	 */
	static class EventRecorder implements Event1Callback, Event5Callback, Event5376Callback {
		final List<MessageHolder> received = new ArrayList<MessageHolder>();

		public void onEvent(MessageHolder event) {
			received.add(event);
		}
	}

	static class EventCount implements ReplyCatcher.Condition {
		private final EventRecorder recorder;
		private final int count;

		EventCount(EventRecorder recorder, int count) {
			this.recorder = recorder;
			this.count = count;
		}

		public boolean holds() {
			// Uses at least rather than exactly, so the wait ends once enough events arrived; the
			// tests then assert the exact size.
			return recorder.received.size() >= count;
		}
	}

	static class CallbackArrived implements ReplyCatcher.Condition {
		private final ShadowWebView shadow;
		private final String callbackId;

		CallbackArrived(ShadowWebView shadow, String callbackId) {
			this.shadow = shadow;
			this.callbackId = callbackId;
		}

		public boolean holds() {
			String script = shadow.getLastEvaluatedJavascript();
			// JSONObject.quote wraps the id in double quotes, so "get" does not match inside a
			// script that names "getX".
			return script != null && script.contains(JSONObject.quote(callbackId));
		}
	}

	static class DialogShown implements ReplyCatcher.Condition {
		public boolean holds() {
			return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
		}
	}
}
