/*
 * Robolectric tests of SearchKeyboard, the code-entry popup attached to an HsEditText. Most tests
 * build the keyboard on a bare box in setUp, type through its keys or straight into the box, poll
 * the result adapter with resultsWhen, and watch for the open-stock event through the Opened
 * listener. Two tests drive the real home screen's search box instead. setUp loads the quote init
 * packet once, saves my_stocks and replaces it with one entry, and tearDown restores it, so stocks
 * added or removed by one test do not carry into the next.
 */
package com.wellebex.winner.application.widget.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.HomeScreen;
import com.wellebex.winner.application.event.action.Event6Callback;
import com.wellebex.winner.application.widget.quote.QuoteHost;
import com.wellebex.winner.items.HsEditText;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.net.ReplyCatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The search keyboard as the home function bar builds it on its search box: type, read the results, open one. */
@RunWith(RobolectricTestRunner.class)
public class SearchKeyboardTest {
	private Activity activity;
	private HsEditText box;
	private SearchKeyboard keyboard;
	/**
	 * The my_stocks value found at setUp, written back in tearDown.
	 */
	private String myStocks;
	/**
	 * Receives the open-stock event; registered in setUp and removed in tearDown so it never
	 * outlives its test.
	 */
	private final Opened opened = new Opened();

	@Before
	public void setUp() {
		ReplyCatcher.connect();
		// The init packet is held process-wide, so it is requested and parsed only the first time,
		// and later tests reuse it.
		if (QuoteSimpleInitPacket.getInstance() == null) {
			// Registers the catcher as the application's handler, then blocks in await for the
			// reply whose body builds the packet.
			ReplyCatcher init = new ReplyCatcher();
			WinnerApplication.getInstance().registerHandler(init);
			new QuoteSimpleInitPacket(init.await().getMessageBody());
		}
		myStocks = WinnerApplication.getInstance().getSettings().getValue("my_stocks");
		// Pins my_stocks to one entry so results that depend on it start from the same state in
		// every test.
		WinnerApplication.getInstance().getSettings().setStocks("4609-000002");
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout root = new FrameLayout(activity);
		box = new HsEditText(activity, null);
		root.addView(box);
		activity.setContentView(root);
		keyboard = new SearchKeyboard(activity, box, box);
		WinnerApplication.addListener(opened);
	}

	@After
	public void tearDown() {
		WinnerApplication.removeListener(opened);
		keyboard.hide();
		WinnerApplication.getInstance().getSettings().setStocks(myStocks);
	}

	/**
	 * Touching shows the keyboard. Result rows put four spaces between code and name, so waiting
	 * for "    " waits up to 8 s for any row to appear.
	 */
	private void tapBox() {
		touch(box);
		resultsWhen("    ");
	}

	/**
	 * A press and a release 50 ms apart at (5, 5), then 200 ms of idling so the keyboard popup can
	 * appear.
	 */
	private static void touch(View view) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
		QuoteHost.idle(200);
	}

	private void key(int id) {
		keyboard.findView(id).performClick();
	}

	/**
	 * Renders every adapter position through getView into a new row and collects its visible
	 * texts. Each entry is that list's toString, so it starts with "[" followed by the code, four
	 * spaces and the name.
	 */
	private List<String> results() {
		List<String> out = new ArrayList<String>();
		StockListAdapter adapter = keyboard.resultAdapter;
		for (int i = 0; i < adapter.getCount(); i++) {
			out.add(QuoteHost.texts(adapter.getView(i, null, keyboard.stockListView)).toString());
		}
		return out;
	}

	/**
	 * Polls every 50 ms for up to 8 s until some entry contains text, then returns whatever is
	 * there; a timeout is left for the caller's assertions to catch.
	 */
	private List<String> resultsWhen(String text) {
		long end = System.currentTimeMillis() + 8000;
		while (!results().toString().contains(text) && System.currentTimeMillis() < end) {
			QuoteHost.idle(50);
		}
		return results();
	}

	/** Types the code into 首页's search box; returns the keyboard popup's content once its first result names the stock. */
	private static View typeOnHome(HomeScreen home, String code, String name) {
		HsEditText search = (HsEditText) home.index.findViewById(R.id.searchText);
		touch(search);
		View keys = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		search.getText().append(code);
		ListView list = (ListView) keys.findViewById(R.id.stock_list);
		long end = System.currentTimeMillis() + 8000;
		// Item 0 is turned into text with String.valueOf, so the check depends on the item's
		// toString carrying the name.
		while ((list.getAdapter().getCount() == 0 || !String.valueOf(list.getAdapter().getItem(0)).contains(name))
				&& System.currentTimeMillis() < end) {
			QuoteHost.idle(50);
		}
		return keys;
	}

	@Test
	public void homeSearchBoxOpensTheChosenStock() throws Exception {
		HomeScreen home = HomeScreen.start();
		try {
			ListView list = (ListView) typeOnHome(home, "000858", "五粮液").findViewById(R.id.stock_list);
			// The click passes a null view; position 0 is the first result.
			list.performItemClick(null, 0, 0);
			QuoteHost.idle(500);
			QuoteHost screen = new QuoteHost((ViewGroup) home.index.findViewById(R.id.content));
			assertTrue(screen.waitText(R.id.stock_name, "五粮液"));
			assertTrue(screen.rowsWhen("五粮液").get(0).startsWith("五粮液|000858|"));
			// Opening puts the stock at the front of history but must not add it to my_stocks.
			assertEquals("4609-000858", WinnerApplication.getInstance().getSettings().getHistory().get(0));
			assertFalse(WinnerApplication.getInstance().getSettings().getValue("my_stocks").contains("-000858"));
		} finally {
			HomeScreen.stop();
		}
	}

	@Test
	public void homeSearchBoxEnterOpensTheTypedStock() throws Exception {
		HomeScreen home = HomeScreen.start();
		try {
			// Each pair is a code and the name the quote screen must show; after each one the home
			// tab is tapped so the next search starts from the home screen.
			String[][] typed = { { "600036", "招商银行" }, { "000858", "五粮液" } };
			for (String[] stock : typed) {
				typeOnHome(home, stock[0], stock[1]).findViewById(R.id.enter).performClick();
				QuoteHost.idle(500);
				QuoteHost screen = new QuoteHost((ViewGroup) home.index.findViewById(R.id.content));
				// On failure the message is the name actually shown.
				assertTrue(screen.textOf(R.id.stock_name), screen.waitText(R.id.stock_name, stock[1]));
				home.tap(HomeScreen.TAB_HOME);
			}
		} finally {
			HomeScreen.stop();
		}
	}

	@Test
	public void digitKeysFindTheCode() {
		tapBox();
		assertTrue(keyboard.isVisibleNow());
		// num_600 enters three digits at once, so with 0, 3 and 6 after it the box holds six
		// digits.
		key(R.id.num_600);
		key(R.id.num_0);
		key(R.id.num_3);
		key(R.id.num_6);
		assertEquals("600036", box.getText().toString());
		List<String> rows = resultsWhen("招商银行");
		// Exactly one row, starting with the bracket, the code and four spaces.
		assertTrue(rows.toString(), rows.size() == 1 && rows.get(0).startsWith("[600036    招商银行"));
	}

	@Test
	public void deleteEnterHideAndAbcKeysWork() {
		tapBox();
		// These five keys give "6000366"; del removes the last character and leaves the six-digit
		// code.
		key(R.id.num_600);
		key(R.id.num_0);
		key(R.id.num_3);
		key(R.id.num_6);
		key(R.id.num_6);
		key(R.id.del);
		assertEquals("600036", box.getText().toString());
		// change_keyboard swaps the digit pad for the letter pad; the enter key pressed below
		// belongs to the letter pad.
		key(R.id.change_keyboard);
		assertEquals(View.VISIBLE, keyboard.findView(R.id.english_keyboard).getVisibility());
		assertEquals(View.GONE, keyboard.findView(R.id.num_keyboard).getVisibility());
		resultsWhen("招商银行");
		keyboard.findView(R.id.english_keyboard).findViewById(R.id.enter).performClick();
		// Enter opens the typed code: the event's message object is a CodeInfo carrying it.
		assertTrue(ReplyCatcher.idleUntil(opened));
		assertEquals("600036", ((CodeInfo) opened.event.message.obj).getCode());
		tapBox();
		box.getText().append("000858");
		resultsWhen("五粮液");
		// A row click opens the result; after that the keyboard is shown again and closed with the
		// hide key.
		keyboard.stockListView.performItemClick(null, 0, 0);
		tapBox();
		assertEquals(View.VISIBLE, keyboard.findView(R.id.keyboard).getVisibility());
		keyboard.findView(R.id.hide).performClick();
		assertFalse(keyboard.isVisibleNow());
	}

	@Test
	public void aShortPrefixOpensTheTappedStockOrShortcut() {
		tapBox();
		box.getText().append("60");
		List<String> rows = resultsWhen("600000    浦发银行");
		// A two-digit prefix returns several rows, so the matching row is searched for; if it is
		// absent, rows.get throws IndexOutOfBoundsException.
		int stock = 0;
		while (!rows.get(stock).contains("600000    浦发银行")) {
			stock++;
		}
		keyboard.stockListView.performItemClick(null, stock, stock);
		assertTrue(ReplyCatcher.idleUntil(opened));
		assertEquals("600000", ((CodeInfo) opened.event.message.obj).getCode());
		// Cleared so the next idleUntil waits for a new event instead of the one already stored.
		opened.event = null;
		tapBox();
		box.getText().append("60");
		// The same prefix also puts a shortcut row first; opening it sends a Short value instead
		// of a CodeInfo.
		assertTrue(resultsWhen("60    沪深A股").get(0).contains("60    沪深A股"));
		keyboard.stockListView.performItemClick(null, 0, 0);
		assertTrue(ReplyCatcher.idleUntil(opened));
		assertEquals(Short.valueOf((short) 4865), opened.event.message.obj);
	}

	@Test
	public void plusIconAddsTheResultToMyStocks() {
		tapBox();
		box.getText().append("000858");
		resultsWhen("五粮液");
		// getView builds a detached row, and the assertions read that same row after the click, so
		// the button updates the row it sits in.
		View row = keyboard.resultAdapter.getView(0, null, keyboard.stockListView);
		row.findViewById(R.id.add_mystock_btn).performClick();
		assertTrue(WinnerApplication.getInstance().getSettings().getValue("my_stocks").contains("4609-000858"));
		assertEquals(View.GONE, row.findViewById(R.id.add_mystock_btn).getVisibility());
		assertEquals("已加自选", ((TextView) row.findViewById(R.id.exist_mystock)).getText().toString());
		assertEquals("000858    五粮液", ((TextView) row.findViewById(R.id.stock_tv)).getText().toString());
	}

	@Test
	public void pinyinFindsTheName() {
		tapBox();
		// Letters go straight into the box; the top row must be the matching name and an unrelated
		// name must not appear at all.
		box.getText().append("PFYH");
		List<String> rows = resultsWhen("浦发银行");
		assertTrue(rows.toString(), rows.get(0).contains("600000    浦发银行"));
		assertFalse(rows.toString(), rows.toString().contains("万科A"));
	}

	@Test
	public void historyShowsOnOpenAndClears() {
		// Two stocks in my_stocks and one history entry: with an empty box the list shows two
		// rows, with the history stock first.
		WinnerApplication.getInstance().getSettings().setStocks("4353-600000,4609-000001");
		WinnerApplication.getInstance().getSettings().addHistory(new CodeInfo("600000", 4353));
		tapBox();
		List<String> rows = resultsWhen("平安银行");
		assertTrue(rows.toString(), rows.size() == 2 && rows.get(0).contains("600000    浦发银行"));
		// Clearing empties both the shown results and the saved history.
		key(R.id.cleanHistory);
		assertTrue(results().isEmpty());
		assertTrue(WinnerApplication.getInstance().getSettings().getHistory().isEmpty());
	}

	@Test
	public void anUnknownCodeGivesItsToast() {
		tapBox();
		// handleCode is called directly, with null as its second argument, for a code the server
		// does not know; it must toast and send no open event.
		keyboard.handleCode("999999", null);
		assertEquals("代码999999不存在!", ShadowToast.getTextOfLatestToast());
		assertTrue(opened.event == null);
	}

	/**
	 * Serves both as listener and as wait condition: onEvent keeps the latest event and holds
	 * turns true once any event has arrived. The field is volatile so a write from any thread is
	 * seen by the polling loop.
	 */
	static class Opened implements Event6Callback, ReplyCatcher.Condition {
		volatile MessageHolder event;

		public void onEvent(MessageHolder event) {
			this.event = event;
		}

		public boolean holds() {
			return event != null;
		}
	}
}
