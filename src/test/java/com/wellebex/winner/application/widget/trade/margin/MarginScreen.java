package com.wellebex.winner.application.widget.trade.margin;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.HomeScreen;
import com.wellebex.winner.application.widget.trade.TradeScreen;
import com.wellebex.winner.model.MenuItem;

/** Test side of the trade menu of a margin (credit) account: the login, the menu taps and the forms. */
class MarginScreen extends TradeScreen {
	MarginScreen(HomeScreen home) {
		super(home);
	}

	/** Picks 融资融券 in the login's trade-type list, logs in on the margin account and confirms the safety info. */
	static MarginScreen login(HomeScreen home) throws Exception {
		// the trade types come once the connection has authenticated
		for (int i = 0; i < 200 && WinnerApplication.getInstance().getServiceManager().getMenuItems().isEmpty(); i++) {
			HomeScreen.idle(1);
		}
		View login = home.openTradeLogin();
		Spinner type = (Spinner) login.findViewById(R.id.trade_type_spinner);
		for (int i = 0; i < type.getCount(); i++) {
			if ("融资融券".equals(type.getItemAtPosition(i).toString())) {
				type.setSelection(i);
			}
		}
		HomeScreen.idle(3);
		HomeScreen.login(login, "20001001", "333333");
		for (int i = 0; i < 200 && !WinnerApplication.getInstance().getServiceManager().isTradeLoggedIn(); i++) {
			HomeScreen.idle(1);
		}
		assertTrue(WinnerApplication.getInstance().getServiceManager().getCurrentAccount().isLevelThree());
		HomeScreen.acknowledgeSafetyInfo();
		return new MarginScreen(home);
	}

	/** Leaves the trade page for the home tab, so its forms hide and drop their quote subscriptions. */
	void leave() throws Exception {
		home.tap(HomeScreen.TAB_HOME);
	}

	/** Taps the bottom-bar entry over the menu id, then the id's line in the menu list. */
	void open(String id) throws Exception {
		ViewGroup bar = (ViewGroup) home.index.findViewById(R.id.bottom_btn_layout);
		View best = null;
		String bestUrl = "";
		for (int i = 0; i < bar.getChildCount(); i++) {
			String url = ((MenuItem) bar.getChildAt(i).getTag()).getUrl();
			if (url != null && id.startsWith(url + "-") && url.length() > bestUrl.length()) {
				best = bar.getChildAt(i);
				bestUrl = url;
			}
		}
		if (best != null && !((ToggleButton) best).isChecked()) {
			best.performClick();
			HomeScreen.idle(10);
		}
		if (!pick(id, new StringBuilder())) {
			throw new AssertionError("no menu entry " + id);
		}
	}

	@Override
	public void type(int id, String text) throws Exception {
		((EditText) view(id)).setText(text);
		HomeScreen.idle(2);
	}

	/** Fills an order form (code, price, quantity) once the code's name and the quantity hint show. */
	String fillOrder(String code, String price, String amount) throws Exception {
		type(R.id.code_name_et, code);
		await(R.id.code_name);
		type(R.id.price_et, price);
		String most = await(R.id.sell_buy_tv);
		type(R.id.amount_et, amount);
		return most;
	}

	/** Taps the button, confirms the confirmation dialog when one shows and returns the answer shown. */
	@Override
	public String submit(int button) throws Exception {
		return submit(view(button), false);
	}

	@Override
	public String submit(View button) throws Exception {
		return submit(button, false);
	}

	/** The value under a column caption in the first data row of the shown table. */
	String cell(String caption) throws Exception {
		for (int i = 0; i < 100; i++) {
			TextView header = find(home.index.getWindow().getDecorView(), caption);
			if (header != null) {
				View container = (View) header.getParent();
				ViewGroup row = (ViewGroup) container.getParent();
				ViewGroup table = (ViewGroup) row.getParent();
				if (table.getChildCount() > 1) {
					ViewGroup first = (ViewGroup) table.getChildAt(1);
					return find(first.getChildAt(row.indexOfChild(container)), null).getText().toString();
				}
			}
			HomeScreen.idle(1);
		}
		throw new AssertionError("no column " + caption);
	}

	/** The cell under the caption once it shows the expected value (5 s at most; else the value it shows). */
	String cell(String caption, String expected) throws Exception {
		String value = cell(caption);
		for (int i = 0; i < 100 && !expected.equals(value); i++) {
			HomeScreen.idle(1);
			value = cell(caption);
		}
		return value;
	}

	/** Whether the screen comes to show a text exactly (5 s at most). */
	boolean shows(String text) throws Exception {
		for (int i = 0; i < 100; i++) {
			if (find(home.index.getWindow().getDecorView(), text) != null) {
				return true;
			}
			HomeScreen.idle(1);
		}
		return false;
	}

	/** The first shown TextView with that text (any text when null) under the view: the newest table comes first. */
	private static TextView find(View v, String text) {
		if (!v.isShown()) {
			return null;
		}
		if (v instanceof TextView && (text == null || text.equals(((TextView) v).getText().toString()))) {
			return (TextView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				TextView inner = find(((ViewGroup) v).getChildAt(i), text);
				if (inner != null) {
					return inner;
				}
			}
		}
		return null;
	}

	static double number(String text) {
		return Double.parseDouble(text.replace(",", ""));
	}
}
