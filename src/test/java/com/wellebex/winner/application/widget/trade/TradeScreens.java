package com.wellebex.winner.application.widget.trade;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.HomeScreen;
import com.wellebex.winner.message.MessageHolder;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Test side of the trade menu: opening a menu id, filling a form, submitting it, reading the screen. */
final class TradeScreens {
	private TradeScreens() {
	}

	/** Types into an edit box of the screen and lets the looper run. */
	static void type(HomeScreen home, int id, String text) throws Exception {
		((EditText) home.index.findViewById(id)).setText(text);
		HomeScreen.idle(10);
	}

	/** Waits (10 s at most) until the text view shows something; returns what it shows. */
	static String awaitText(HomeScreen home, int id) throws Exception {
		TextView view = (TextView) home.index.findViewById(id);
		for (int i = 0; i < 200 && view.getText().length() == 0; i++) {
			HomeScreen.idle(1);
		}
		return view.getText().toString();
	}

	/** Opens a menu id as a tap on the trade menu list does (event 4097 with the id). */
	static void open(HomeScreen home, String menuId) throws Exception {
		Message msg = new Message();
		msg.obj = menuId;
		WinnerApplication.enqueueEvent(new MessageHolder(4097, msg));
		HomeScreen.idle(30);
	}

	/** Taps a submit button, confirms the dialog it raises (if any) and returns the answer shown. */
	static String submit(HomeScreen home, int button) throws Exception {
		return submit(home.index.findViewById(button));
	}

	/** Taps a submit button, confirms the dialog it raises (if any) and returns the answer shown. */
	static String submit(View button) throws Exception {
		ShadowDialog.reset();
		ShadowToast.reset();
		button.performClick();
		HomeScreen.idle(2);
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		if (confirm == null || !confirm.isShowing() || ShadowToast.getTextOfLatestToast() != null) {
			return HomeScreen.dialogOrToast();
		}
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		for (int i = 0; i < 200; i++) {
			HomeScreen.idle(1);
			if (ShadowToast.getTextOfLatestToast() != null) {
				return ShadowToast.getTextOfLatestToast();
			}
			AlertDialog answer = (AlertDialog) ShadowDialog.getLatestDialog();
			if (answer != confirm && answer.isShowing()) {
				return Shadows.shadowOf(answer).getMessage().toString();
			}
		}
		return "";
	}

	/** All text the visible views of the screen show, one view a line. */
	static String shownText(HomeScreen home) {
		StringBuilder out = new StringBuilder();
		collect(home.index.getWindow().getDecorView(), out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	/** Waits (10 s at most) for a visible table row that shows the text and taps it as a finger does. */
	static void tapRow(HomeScreen home, String text) throws Exception {
		for (int i = 0; i < 200; i++) {
			java.util.ArrayList<View> rows = views(home, android.widget.TableRow.class);
			for (int j = 0; j < rows.size(); j++) {
				StringBuilder cells = new StringBuilder();
				collect(rows.get(j), cells);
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

	/** Waits (10 s at most) until the screen shows the text; returns all it shows. */
	static String awaitShown(HomeScreen home, String text) throws Exception {
		String shown = shownText(home);
		for (int i = 0; i < 200 && !shown.contains(text); i++) {
			HomeScreen.idle(1);
			shown = shownText(home);
		}
		return shown;
	}

	/** Waits (10 s at most) for a visible button of the screen that shows exactly this text; returns the first. */
	static View button(HomeScreen home, String text) throws Exception {
		for (int i = 0; i < 200; i++) {
			java.util.ArrayList<View> buttons = views(home, android.widget.Button.class);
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
	static java.util.ArrayList<View> views(HomeScreen home, Class<?> kind) {
		java.util.ArrayList<View> found = new java.util.ArrayList<View>();
		find(home.index.getWindow().getDecorView(), kind, found);
		return found;
	}

	private static void find(View view, Class<?> kind, java.util.ArrayList<View> found) {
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
}
