package com.wellebex.winner.application.widget.trade;

import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.HomeScreen;
import com.wellebex.winner.message.MessageHolder;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Test side of the trade menu after login: opens a menu id as a tap on the menu list does, fills and reads the screen. */
public class TradeMenuScreen {
	public final HomeScreen home;
	private Dialog lastDialog;

	public TradeMenuScreen(HomeScreen home) {
		this.home = home;
	}

	/** Logs in and returns the trade menu of that account. */
	public static TradeMenuScreen login(String account, String password) throws Exception {
		HomeScreen home = HomeScreen.start();
		home.tradeLogin(account, password);
		return new TradeMenuScreen(home);
	}

	/** Posts the menu id as event 4097, as TradeMenuWidget does for a tapped entry, and lets the screen load. */
	public void open(String menuId) throws Exception {
		Message msg = new Message();
		msg.obj = menuId;
		WinnerApplication.enqueueEvent(new MessageHolder(4097, msg));
		HomeScreen.idle(30);
	}

	public View view(int id) {
		View v = home.index.findViewById(id);
		assertNotNull("no view " + id, v);
		return v;
	}

	public void type(int id, String text) {
		((EditText) view(id)).setText(text);
	}

	public String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	/** Taps the view; returns the text of the dialog or toast that answers, or null. */
	public String tap(int id) throws Exception {
		return tap(view(id));
	}

	public String tap(View v) throws Exception {
		forget();
		v.performClick();
		return answer();
	}

	/** Forgets the dialogs and toasts shown so far. */
	public void forget() {
		lastDialog = ShadowDialog.getLatestDialog();
		ShadowToast.reset();
	}

	/** Waits (10 s at most) for a new dialog or a toast and returns its text. */
	public String answer() throws Exception {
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

	/** Types a code and waits (5 s at most) until the screen shows its name. */
	public void code(String code) throws Exception {
		type(R.id.code_name_et, code);
		for (int i = 0; i < 100 && text(R.id.code_name).length() == 0; i++) {
			HomeScreen.idle(1);
		}
	}

	/** Waits (5 s at most) until the text view shows something. */
	public String await(int id) throws Exception {
		for (int i = 0; i < 100 && text(id).length() == 0; i++) {
			HomeScreen.idle(1);
		}
		return text(id);
	}

	/** Taps OK of the form, confirms the dialog it opens and returns the answer shown. */
	public String submit() throws Exception {
		String shown = tap(R.id.ok_btn);
		AlertDialog confirm = dialog();
		if (confirm == null || !confirm.isShowing() || confirm.getButton(DialogInterface.BUTTON_POSITIVE) == null
				|| confirm.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility() != View.VISIBLE) {
			return shown;
		}
		forget();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return answer();
	}

	/** The texts of all views shown inside the view with that id, one after another. */
	public String screenText(int id) {
		StringBuilder sb = new StringBuilder();
		collect(view(id), sb);
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			sb.append(((TextView) v).getText()).append(' ');
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}

	/** The views inside the view with that id whose text starts with the given text, in screen order. */
	public List<View> withText(int id, String text) {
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

	/** The dialog the last answer came from. */
	public AlertDialog dialog() {
		return (AlertDialog) lastDialog;
	}
}
