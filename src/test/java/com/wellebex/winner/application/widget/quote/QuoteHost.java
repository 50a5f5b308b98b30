/*
 * Test helper that plays the home screen's part for QuoteMainWidget: it either builds its own
 * activity with a 1280×800 content frame or wraps the home screen's real content area. open loads
 * the quote init packet once, shows QuoteMainWidget in content and points screen at its view, and
 * from then on every lookup, wait and tap searches screen. The wait helpers poll through idle,
 * which alternates main-looper time with real sleep, for up to 8 s and return the last state
 * instead of failing. The subscription helpers read StandInServer's subscribed codes and
 * securities.
 */
package com.wellebex.winner.application.widget.quote;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.net.ReplyCatcher;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.Security;
import standin.StandInServer;

/** The home screen's part for the quote screen: a content frame in an activity, holding QuoteMainWidget as MainWidget does. */
public class QuoteHost extends Widget {
	public final Activity activity;
	public final ViewGroup content;
	public QuoteMainWidget quote;
	/**
	 * Root of every lookup: the home content when wrapping, the quote widget's view after open,
	 * and null after the private constructor until open runs.
	 */
	private View screen;

	public QuoteHost() {
		// Builds a fresh activity through Robolectric and hands it to the private constructor.
		this(Robolectric.buildActivity(Activity.class).setup().get());
	}

	/** The quote screen as the home screen (IndexActivity) shows it in its content area. */
	public QuoteHost(ViewGroup homeContent) {
		// Wrapping form: no quote widget is made here, so quote stays null and close only resets
		// the list mode.
		super(homeContent.getContext());
		activity = (Activity) homeContent.getContext();
		content = homeContent;
		screen = homeContent;
	}

	private QuoteHost(Activity activity) {
		super(activity);
		this.activity = activity;
		content = new FrameLayout(activity);
		// createContentView adds content to a new root, so content is assigned before getView is
		// called here.
		activity.setContentView(getView(), new ViewGroup.LayoutParams(1280, 800));
	}

	@Override
	public ViewGroup createContentView() {
		FrameLayout root = new FrameLayout(context);
		root.addView(content, new FrameLayout.LayoutParams(1280, 800));
		return root;
	}

	@Override
	public int getWidthValue() {
		return 1280;
	}

	public QuoteMainWidget open() {
		ReplyCatcher.connect();
		// The init packet is requested and parsed only when no instance exists yet in the process.
		if (QuoteSimpleInitPacket.getInstance() == null) {
			ReplyCatcher init = new ReplyCatcher();
			WinnerApplication.getInstance().registerHandler(init);
			new QuoteSimpleInitPacket(init.await().getMessageBody());
		}
		quote = new QuoteMainWidget(activity, this, content);
		quote.show2();
		// From here on, lookups search the quote widget's own view.
		screen = quote.getView();
		idle(300);
		return quote;
	}

	public void close() {
		if (quote != null) {
			quote.hide();
			idle(100);
		}
		// QuoteListWidget.mode is static, so it is reset even when nothing was opened, keeping one
		// test's list mode out of the next.
		QuoteListWidget.mode = 0;
	}

	/** What MainWidget.showTab does for event 5 with arg1 = type. */
	public void showTab(int type) {
		quote.selectMenuType(type);
		idle(100);
	}

	private ListView list() {
		return (ListView) find(screen.findViewById(R.id.quoteListView), ListView.class);
	}

	/**
	 * Depth-first, parent-first search for the first view of cls; a null view or no match gives
	 * null.
	 */
	private static View find(View view, Class<?> cls) {
		if (cls.isInstance(view)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) view;
			for (int i = 0; i < g.getChildCount(); i++) {
				View v = find(g.getChildAt(i), cls);
				if (v != null) {
					return v;
				}
			}
		}
		return null;
	}

	/** The visible rows of the quote list, each as its texts joined by "|". */
	public List<String> rows() {
		ListView list = list();
		List<String> out = new ArrayList<String>();
		if (list == null || !list.isShown()) {
			return out;
		}
		for (int i = 0; i < list.getChildCount(); i++) {
			List<String> t = texts(list.getChildAt(i));
			StringBuilder b = new StringBuilder();
			for (String s : t) {
				b.append(s.replace('\n', '|')).append('|');
			}
			out.add(b.toString());
		}
		return out;
	}

	public List<String> rowsWhen(String text) {
		long end = System.currentTimeMillis() + 8000;
		while (indexOf(rows(), text) < 0 && System.currentTimeMillis() < end) {
			idle(50);
		}
		return rows();
	}

	public List<String> rowsWhenFirst(String first) {
		long end = System.currentTimeMillis() + 8000;
		// Waits for a first row starting with first; rowsWhenNot below waits for the opposite,
		// until the first row no longer starts with it.
		while ((rows().isEmpty() || !rows().get(0).startsWith(first)) && System.currentTimeMillis() < end) {
			idle(50);
		}
		return rows();
	}

	public List<String> rowsWhenNot(String first) {
		long end = System.currentTimeMillis() + 8000;
		while ((rows().isEmpty() || rows().get(0).startsWith(first)) && System.currentTimeMillis() < end) {
			idle(50);
		}
		return rows();
	}

	/**
	 * First row containing text, or −1 when none does.
	 */
	public int indexOf(List<String> rows, String text) {
		for (int i = 0; i < rows.size(); i++) {
			if (rows.get(i).contains(text)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Splits each row on '|' and parses the field at column; "A|1.00|+2%|" at column 1 gives 1.0,
	 * and a non-numeric field throws NumberFormatException.
	 */
	public List<Double> column(List<String> rows, int column) {
		List<Double> out = new ArrayList<Double>();
		for (String row : rows) {
			out.add(Double.valueOf(row.split("\\|")[column]));
		}
		return out;
	}

	/** Texts of the list side: titles, column headers and rows. */
	public List<String> listTexts() {
		return texts(screen.findViewById(R.id.quote_list_view));
	}

	public void tapHeader(String label) {
		// Column headers are searched in the quote list view for the first shown TextView whose
		// text starts with label; the error lists the texts that were found.
		View header = screen.findViewById(R.id.quoteListView);
		TextView tab = findText(header, label);
		if (tab == null) {
			throw new AssertionError("no column " + label + " in " + texts(header));
		}
		tab.performClick();
		idle(100);
	}

	private static TextView findText(View view, String text) {
		// Prefix match on shown TextViews only, searching depth-first with the parent before its
		// children.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().startsWith(text)) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) view;
			for (int i = 0; i < g.getChildCount(); i++) {
				TextView v = findText(g.getChildAt(i), text);
				if (v != null) {
					return v;
				}
			}
		}
		return null;
	}

	public void tapRow(int index) {
		ListView list = list();
		View row = list.getChildAt(index);
		// index counts visible children, so the adapter position adds the first visible position.
		list.performItemClick(row, list.getFirstVisiblePosition() + index, list.getItemIdAtPosition(index));
		idle(200);
	}

	public void tap(int id) {
		screen.findViewById(id).performClick();
		idle(200);
	}

	public String textOf(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The price in the row of a name once the price panel shows the same (live pushes move both), or the row's last price. */
	public String rowPrice(String name) {
		String price = null;
		// price starts as null, so at least one round runs; the loop stops when the panel's
		// new_price equals the row's third field, or after 100 rounds of 50 ms, returning the last
		// row price either way. A missing name makes indexOf −1 and get throws.
		for (int i = 0; i < 100 && !textOf(R.id.new_price).equals(price); i++) {
			idle(50);
			price = rows().get(indexOf(rows(), name)).split("\\|")[2];
		}
		return price;
	}

	/** Taps the list's row of the name and tells whether the panel then shows that name (8 s at most). */
	public boolean openRow(String name) {
		tapRow(indexOf(rowsWhen(name), name));
		// rowsWhen waits up to 8 s for the row to appear before it is tapped.
		return waitText(R.id.stock_name, name);
	}

	/**
	 * Polls for up to 8 s and returns whether the view's text contains text at the end.
	 */
	public boolean waitText(int id, String text) {
		long end = System.currentTimeMillis() + 8000;
		while (!textOf(id).contains(text) && System.currentTimeMillis() < end) {
			idle(50);
		}
		return textOf(id).contains(text);
	}

	/** The stand-in's key of a code that the app has subscribed for push, or null after 8 s. */
	public String waitSubscribed(String code) {
		long end = System.currentTimeMillis() + 8000;
		// do-while checks at least once, so an already subscribed code returns without idling.
		do {
			String key = subscribedKey(code);
			if (key != null) {
				return key;
			}
			idle(100);
		} while (System.currentTimeMillis() < end);
		return null;
	}

	public boolean waitUnsubscribed(String code) {
		long end = System.currentTimeMillis() + 8000;
		while (subscribedKey(code) != null && System.currentTimeMillis() < end) {
			idle(100);
		}
		return subscribedKey(code) == null;
	}

	private static String subscribedKey(String code) {
		// Keys under "101" take the form codeType-code, so a match is found by the "-" + code
		// suffix.
		for (String key : StandInServer.getInstance().getSubscribedCodes("101")) {
			if (key.endsWith("-" + code)) {
				return key;
			}
		}
		return null;
	}

	/**
	 * Builds the key in the same codeType-code form from StandInServer's securities, or returns
	 * null if the code is not listed there.
	 */
	public String keyOf(String code) {
		for (Security s : StandInServer.getInstance().getSecurities()) {
			if (s.code.equals(code)) {
				return s.codeType + "-" + code;
			}
		}
		return null;
	}

	/** The texts a custom-drawn view (time-share, K-line) draws when it is drawn now. */
	public List<String> drawnTexts(int id) {
		View view = screen.findViewById(id);
		// A view that was never laid out is measured and laid out at 800×480 first so the canvas
		// has a size; TextCanvas gathers the strings the draw pass emits.
		if (view.getWidth() == 0) {
			view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
			view.layout(0, 0, 800, 480);
		}
		TextCanvas canvas = new TextCanvas(view.getWidth(), view.getHeight());
		view.draw(canvas);
		return canvas.texts;
	}

	public List<String> drawnTextsWhenNot(int id, List<String> before) {
		long end = System.currentTimeMillis() + 8000;
		// Compares whole lists with equals, so any change in order or content ends the wait.
		while (drawnTexts(id).equals(before) && System.currentTimeMillis() < end) {
			idle(50);
		}
		return drawnTexts(id);
	}

	public void tapText(String text) {
		TextView view = findText(screen, text);
		if (view == null) {
			throw new AssertionError("no " + text + " in " + texts(screen));
		}
		view.performClick();
		idle(200);
	}

	public ListView editList() {
		return (ListView) screen.findViewById(R.id.edit_mystock_list2);
	}

	public List<String> editRows() {
		ListView list = editList();
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			List<String> t = texts(list.getChildAt(i));
			// First visible text of each row, or an empty string for a row with none.
			out.add(t.isEmpty() ? "" : t.get(0));
		}
		return out;
	}

	public List<String> editRowsWhen(int count) {
		long end = System.currentTimeMillis() + 8000;
		while (editRows().size() < count && System.currentTimeMillis() < end) {
			idle(50);
		}
		return editRows();
	}

	/** Drags a row of the my-stocks edit list by its handle onto another row. */
	public void dragEditRow(int from, int to) {
		ListView list = editList();
		// Lays the list out at 600×400 when it has no width yet, so the rows have positions to aim
		// at.
		if (list.getWidth() == 0) {
			list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
			list.layout(0, 0, 600, 400);
		}
		View row = list.getChildAt(from);
		View handle = row.findViewById(R.id.dragId);
		android.graphics.Rect r = new android.graphics.Rect();
		handle.getHitRect(r);
		// The press sits at the handle's centre in list coordinates; a row at top 100 whose handle
		// rect has centre y 30 is pressed at y 130.
		float x = row.getLeft() + r.centerX();
		float y = row.getTop() + r.centerY();
		View target = list.getChildAt(to);
		float toY = target.getTop() + target.getHeight() / 2f;
		long t = android.os.SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// A single move to the target row's vertical middle, then the release there.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, toY, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, toY, 0));
		idle(200);
	}

	/**
	 * Alternates 20 ms of main-looper time with 20 ms of real sleep until ms of wall-clock time
	 * have passed, so work on other threads can progress; it runs at least one round even for 0,
	 * and an interrupt becomes an AssertionError.
	 */
	public static void idle(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		} while (System.currentTimeMillis() < end);
	}

	public static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		collect(view, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		// A view that is not VISIBLE is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence t = ((TextView) view).getText();
			// Only non-blank text is kept, trimmed, with each parent before its children.
			if (t != null && t.toString().trim().length() > 0) {
				out.add(t.toString().trim());
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) view;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), out);
			}
		}
	}
}
