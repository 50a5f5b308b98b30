package com.wellebex.winner.application.widget.trade;

import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.HomeScreen;
import com.wellebex.winner.application.widget.trade.base.GroupViewHolder;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.model.MenuItem;
import com.wellebex.winner.net.ReplyCatcher;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Test side of the trade page after login: the menu a user taps and the order form a user fills. */
public class TradeScreen {
	public final HomeScreen home;
	private Dialog lastDialog;

	protected TradeScreen(HomeScreen home) {
		this.home = home;
	}

	/** Logs in and returns the trade menu of that account. */
	static TradeScreen login(String account, String password) throws Exception {
		HomeScreen home = HomeScreen.start();
		home.tradeLogin(account, password);
		return new TradeScreen(home);
	}

	/** Posts the menu id as event 4097, as TradeMenuWidget does for a tapped entry, and lets the screen load. */
	void open(String menuId) throws Exception {
		Message msg = new Message();
		msg.obj = menuId;
		WinnerApplication.enqueueEvent(new MessageHolder(4097, msg));
		HomeScreen.idle(30);
	}

	/** Taps the bottom-bar button (or the entry of its 更多 popup) whose list holds the menu id, then that entry. */
	void openMenu(String id) throws Exception {
		LinearLayout bar = (LinearLayout) home.index.findViewById(R.id.bottom_btn_layout);
		StringBuilder seen = new StringBuilder();
		for (int b = 0; b < bar.getChildCount(); b++) {
			MenuItem item = (MenuItem) bar.getChildAt(b).getTag();
			if (item.getChildren() != null) {
				bar.getChildAt(b).performClick();
				HomeScreen.idle(2);
				List<View> entries = new ArrayList<View>();
				menuButtons(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), entries);
				for (View entry : entries) {
					String url = ((MenuItem) entry.getTag()).getUrl();
					seen.append(" [").append(url).append(']');
					if (id.equals(url) || id.startsWith(url + "-")) {
						entry.performClick();
						HomeScreen.idle(20);
						if (id.equals(url) || pick(id, seen)) {
							return;
						}
					}
				}
			} else if (id.equals(item.getUrl()) || id.startsWith(item.getUrl() + "-")) {
				bar.getChildAt(b).performClick();
				HomeScreen.idle(2);
				if (id.equals(item.getUrl()) || pick(id, seen)) {
					return;
				}
			}
		}
		throw new AssertionError("no menu entry " + id + " in" + seen);
	}

	private static void menuButtons(View view, List<View> found) {
		if (view.getTag() instanceof MenuItem) {
			found.add(view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				menuButtons(((ViewGroup) view).getChildAt(i), found);
			}
		}
	}

	/** Taps the entry of the menu list whose code is the id. */
	protected boolean pick(String id, StringBuilder seen) throws Exception {
		ExpandableListView list = (ExpandableListView) home.index.findViewById(R.id.trade_expand_list);
		ExpandableListAdapter menu = list.getExpandableListAdapter();
		for (int g = 0; g < menu.getGroupCount(); g++) {
			View group = menu.getGroupView(g, false, null, list);
			String code = ((GroupViewHolder) group.getTag()).getCode();
			seen.append(' ').append(code);
			if (id.equals(code)) {
				list.performItemClick(group, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g)), g);
				HomeScreen.idle(20);
				return true;
			}
			for (int c = 0; c < menu.getChildrenCount(g); c++) {
				View child = menu.getChildView(g, c, false, null, list);
				if (id.equals(child.getTag())) {
					list.expandGroup(g);
					list.performItemClick(child, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), c);
					HomeScreen.idle(20);
					return true;
				}
			}
		}
		return false;
	}

	public View view(int id) {
		View v = home.index.findViewById(id);
		assertNotNull("no view " + id, v);
		return v;
	}

	/** Waits (5 s at most) until the spinner holds that many items; returns it. */
	public Spinner spinner(int id, int least) throws Exception {
		Spinner spinner = (Spinner) view(id);
		for (int i = 0; i < 100 && spinner.getCount() < least; i++) {
			HomeScreen.idle(1);
		}
		return spinner;
	}

	/** Types into an edit box of the screen and lets the looper run. */
	public void type(int id, String text) throws Exception {
		((EditText) view(id)).setText(text);
		HomeScreen.idle(10);
	}

	public String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	/** Taps the view; returns the text of the dialog or toast that answers, or null. */
	String tap(int id) throws Exception {
		return tap(view(id));
	}

	String tap(View v) throws Exception {
		forget();
		v.performClick();
		return answer();
	}

	/** Forgets the dialogs and toasts shown so far. */
	void forget() {
		lastDialog = ShadowDialog.getLatestDialog();
		ShadowToast.reset();
	}

	/** Waits (10 s at most) for a new dialog or a toast and returns its text. */
	String answer() throws Exception {
		for (int i = 0; i < 200; i++) {
			HomeScreen.idle(1);
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != lastDialog && dialog instanceof AlertDialog && dialog.isShowing()) {
				lastDialog = dialog;
				CharSequence m = Shadows.shadowOf((AlertDialog) dialog).getMessage();
				return m == null ? "" : m.toString();
			}
			if (ShadowToast.getTextOfLatestToast() != null) {
				return ShadowToast.getTextOfLatestToast();
			}
		}
		return null;
	}

	/** The dialog the last answer came from. */
	AlertDialog dialog() {
		return (AlertDialog) lastDialog;
	}

	/** Types a code and waits (10 s at most) until the screen shows its name. */
	void code(String code) throws Exception {
		type(R.id.code_name_et, code);
		await(R.id.code_name);
	}

	/** Waits (10 s at most) until the text view shows something and returns it. */
	public String await(int id) throws Exception {
		for (int i = 0; i < 200 && text(id).length() == 0; i++) {
			HomeScreen.idle(1);
		}
		return text(id);
	}

	/** Fills code and price (once the form has put in the quote's) on the open order form; returns the buyable/sellable quantity shown. */
	String enter(String code, String price) throws Exception {
		code(code);
		await(R.id.price_et);
		type(R.id.price_et, price);
		return await(R.id.sell_buy_tv);
	}

	/** Enters the amount, taps OK and confirms; returns the answer shown. */
	String confirm(String amount) throws Exception {
		((EditText) home.index.findViewById(R.id.amount_et)).setText(amount);
		return submit(R.id.ok_btn);
	}

	/** Taps OK of the form, confirms the dialog it opens and returns the answer shown. */
	String submit() throws Exception {
		String shown = tap(R.id.ok_btn);
		AlertDialog confirm = dialog();
		if (confirm == null || !confirm.isShowing() || confirm.getButton(DialogInterface.BUTTON_POSITIVE) == null
				|| confirm.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility() != View.VISIBLE) {
			return shown;
		}
		return confirmDialog();
	}

	/** Confirms the dialog the last answer came from and returns the answer shown. */
	String confirmDialog() throws Exception {
		forget();
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return answer();
	}

	/** Taps a submit button, confirms the dialog it raises (if any) and returns the answer shown. */
	public String submit(int button) throws Exception {
		return submit(view(button), true);
	}

	public String submit(View button) throws Exception {
		return submit(button, true);
	}

	/**
	 * Taps the button, confirms the dialog it raises (if any) and returns the answer shown (10 s at most), else the
	 * dialog's text; a toast at once is the answer, a table's empty-list toast is one only when listToasts.
	 */
	public static String submit(View button, boolean listToasts) throws Exception {
		ShadowDialog.reset();
		ShadowToast.reset();
		button.performClick();
		HomeScreen.idle(2);
		if (listToasts && ShadowToast.getTextOfLatestToast() != null) {
			return HomeScreen.dialogOrToast();
		}
		return confirmLatest(listToasts);
	}

	/** Sets the start date of the date-range query shown (as its picker does) and taps search. */
	void searchFrom(String date) throws Exception {
		((EditText) home.index.findViewById(R.id.his_start_date_edt)).setText(date);
		home.index.findViewById(R.id.his_search_btn).performClick();
		HomeScreen.idle(2);
	}

	/** Sets the end date of the date-range query shown to today (as its picker does) and searches. */
	public void searchToToday() throws Exception {
		searchToToday(R.id.trade_histroy_end, R.id.trade_histroy_search);
	}

	void searchToToday(int end, int search) throws Exception {
		type(end, CommonUtils.formatCalendarDate(Calendar.getInstance()));
		view(search).performClick();
		HomeScreen.idle(20);
	}

	/** The texts of all views shown inside the view with that id, one after another. */
	String screenText(int id) {
		StringBuilder sb = new StringBuilder();
		collectShown(view(id), sb, ' ');
		return sb.toString();
	}

	/** All text the visible views of the screen show, one view a line. */
	String shownText() {
		StringBuilder out = new StringBuilder();
		collectShown(home.index.getWindow().getDecorView(), out, '\n');
		return out.toString();
	}

	private static void collectShown(View v, StringBuilder sb, char end) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			sb.append(((TextView) v).getText()).append(end);
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collectShown(((ViewGroup) v).getChildAt(i), sb, end);
			}
		}
	}

	/** Waits (10 s at most) until the screen shows the text; returns all it shows. */
	String awaitShown(String text) throws Exception {
		String shown = shownText();
		for (int i = 0; i < 200 && !shown.contains(text); i++) {
			HomeScreen.idle(1);
			shown = shownText();
		}
		return shown;
	}

	/** Waits (10 s at most) for a visible table row that shows the text and taps it as a finger does. */
	public void tapRow(String text) throws Exception {
		for (int i = 0; i < 200; i++) {
			List<View> rows = views(TableRow.class);
			for (int j = 0; j < rows.size(); j++) {
				StringBuilder cells = new StringBuilder();
				collectShown(rows.get(j), cells, '\n');
				if (rows.get(j).hasOnClickListeners() && cells.indexOf(text) >= 0) {
					rows.get(j).performClick();
					HomeScreen.idle(10);
					return;
				}
			}
			HomeScreen.idle(1);
		}
		throw new AssertionError("no row " + text);
	}

	/** Waits (10 s at most) for a visible button of the screen that shows exactly this text; returns the first. */
	public View button(String text) throws Exception {
		for (int i = 0; i < 200; i++) {
			List<View> buttons = views(Button.class);
			for (int j = 0; j < buttons.size(); j++) {
				if (text.equals(((TextView) buttons.get(j)).getText().toString())) {
					return buttons.get(j);
				}
			}
			HomeScreen.idle(1);
		}
		throw new AssertionError("no button " + text);
	}

	/** The visible views of the screen of this class, in drawing order. */
	ArrayList<View> views(Class<?> kind) {
		ArrayList<View> found = new ArrayList<View>();
		find(home.index.getWindow().getDecorView(), kind, found);
		return found;
	}

	private static void find(View view, Class<?> kind, ArrayList<View> found) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (kind.isInstance(view)) {
			found.add(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				find(((ViewGroup) view).getChildAt(i), kind, found);
			}
		}
	}

	/** The views inside the view with that id whose text starts with the given text, in screen order. */
	List<View> withText(int id, String text) {
		List<View> found = new ArrayList<View>();
		find(view(id), text, found);
		return found;
	}

	private static void find(View v, String text, List<View> found) {
		if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) {
			found.add(v);
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				find(((ViewGroup) v).getChildAt(i), text, found);
			}
		}
	}

	/** Waits (5 s at most) for the table shown to hold the text; returns all its cells. */
	String tableHolding(String text) throws Exception {
		StringBuilder cells = new StringBuilder();
		for (int i = 0; i < 100 && cells.indexOf(text) < 0; i++) {
			HomeScreen.idle(1);
			cells.setLength(0);
			collect(home.index.findViewById(R.id.table_fix_col), cells);
			collect(home.index.findViewById(R.id.trade_tablelayout), cells);
		}
		return cells.toString();
	}

	private static void collect(View view, StringBuilder cells) {
		if (view instanceof TextView) {
			cells.append(((TextView) view).getText()).append('|');
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), cells);
			}
		}
	}

	/** Taps the row buttons of the table shown until one asks about the text; that dialog stays open. */
	void tapRowAsking(String text) throws Exception {
		ViewGroup rows = (ViewGroup) home.index.findViewById(R.id.table_button_col);
		for (int i = 0; i < 100 && rows.getChildCount() == 0; i++) {
			HomeScreen.idle(1);
		}
		for (int r = 0; r < rows.getChildCount(); r++) {
			View button = rows.getChildAt(r);
			while (button instanceof ViewGroup && ((ViewGroup) button).getChildCount() > 0) {
				button = ((ViewGroup) button).getChildAt(0);
			}
			if (!(button instanceof Button)) {
				continue;
			}
			ShadowDialog.reset();
			button.performClick();
			HomeScreen.idle(2);
			AlertDialog asked = (AlertDialog) ShadowDialog.getLatestDialog();
			if (asked != null && Shadows.shadowOf(asked).getMessage().toString().contains(text)) {
				return;
			}
			if (asked != null) {
				asked.dismiss();
			}
		}
		throw new AssertionError("no row asking about " + text);
	}

	/** Confirms the dialog now showing and returns the next dialog's message or a toast. */
	static String confirmLatest() throws Exception {
		return confirmLatest(true);
	}

	private static String confirmLatest(boolean listToasts) throws Exception {
		Dialog confirm = ShadowDialog.getLatestDialog();
		Button ok = confirm instanceof AlertDialog ? ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE) : null;
		String asked = null;
		if (ok != null && confirm.isShowing() && ok.getVisibility() == View.VISIBLE) {
			CharSequence message = Shadows.shadowOf((AlertDialog) confirm).getMessage();
			asked = message == null ? null : message.toString();
			if (listToasts) {
				ShadowToast.reset();
			}
			ok.performClick();
		} else {
			confirm = null;
		}
		for (int i = 0; i < 200; i++) {
			HomeScreen.idle(1);
			Dialog answer = ShadowDialog.getLatestDialog();
			if (answer != confirm && answer instanceof AlertDialog && answer.isShowing()) {
				return Shadows.shadowOf((AlertDialog) answer).getMessage().toString();
			}
			String toast = ShadowToast.getTextOfLatestToast();
			if (toast != null && (listToasts || !toast.matches("没有记录!|无记录|当前显示.*"))) {
				return toast;
			}
		}
		// an answer that shows with an OK button of its own was taken for a confirmation
		return asked;
	}

	/** Asks the stand-in through the app's trade session (103, function id); returns the reply's rows. */
	static TablePacket ask(int functionId, String... params) {
		TradeQuery query = new TradeQuery(103, functionId);
		for (int i = 0; i + 1 < params.length; i += 2) {
			query.setInfoByParam(params[i], params[i + 1]);
		}
		ReplyCatcher catcher = new ReplyCatcher();
		TradeRequests.sendPacket(query, catcher);
		TablePacket reply = new TablePacket(catcher.await().getMessageBody());
		assertNotNull(reply.getAnsDataObj());
		return reply;
	}

	/** A holding's amount at the stand-in, 0 when none. */
	static double holding(String code) {
		TablePacket rows = ask(403, "stock_code", code);
		if (rows.getRowCount() == 0) {
			return 0;
		}
		rows.setIndex(0);
		return Double.parseDouble(rows.getInfoByParam("current_amount"));
	}

	/** RMB current balance at the stand-in. */
	static double cash() {
		TablePacket rows = ask(405, "money_type", "0");
		rows.setIndex(0);
		return Double.parseDouble(rows.getInfoByParam("current_balance"));
	}
}
