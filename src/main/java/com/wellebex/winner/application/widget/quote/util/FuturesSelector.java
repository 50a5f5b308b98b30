/*
 * Lets the user pick a futures market and one of its sub-markets from a two-column wheel.
 * loadFutures parses the futures_market config value into futureNames and futureMap, which pair
 * each future with its sub-market labels and codes. currentFuture names the future whose codes
 * selectIndex passes to setType. showWheel fills the master column with future names and the slave
 * column with currentFuture's sub-markets, placed at currentIndex and selectedIndex. getSubNames,
 * getSelectedName and showWheel read futureMap without loading it, so they depend on the
 * constructor's loadNames call having filled it first.
 */
package com.wellebex.winner.application.widget.quote.util;

import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.items.ArrayWheelAdapter;
import com.wellebex.winner.items.DoubleWheel;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class FuturesSelector extends QuoteTypeSelector {
	DoubleWheel futuresWheel;

	ArrayList<String> futureNames = new ArrayList<String>();

	/**
	 * Only previousIndex starts at -1; currentIndex starts at 0, the master wheel's first row.
	 */
	int currentIndex, previousIndex = -1;
	String currentFuture;

	/**
	 * Keyed by the trimmed future name. The TreeMap sorts its keys, but the wheel's order comes
	 * from futureNames, which keeps config order.
	 */
	private TreeMap<String, WheelOptions> futureMap = new TreeMap<String, WheelOptions>();

	public FuturesSelector(Widget widget, View view, TextView textView) {
		this(widget, view);
		this.textView = textView;
	}

	public FuturesSelector(Widget widget, View view) {
		super(widget);
		this.view = view;
		// This call is needed because super(widget) runs this class's loadNames before the field
		// initializers above. At that point futureMap is null, so that call returns null without
		// loading, and this second call does the real load.
		loadNames();
	}

	/**
	 * Loads the futures on demand if the map is still empty, then returns the codes of
	 * currentFuture.
	 */
	private Integer[] getSelectedIds() {
		if (futureMap.size() == 0)
			loadFutures();

		WheelOptions ops = futureMap.get(currentFuture);
		return ops.codes;
	}

	@Override
	public void selectIndex(int index) {
		setType(getSelectedIds()[index]);
	}

	public String[] getSubNames(String future) {
		return futureMap.get(future).labels;
	}

	@Override
	public void initParams() {
		fieldTypes = new byte[] { 1, 49, 2, 46, 77, 98, 50, 51, 99, 47, 48 };
		fieldCodes = new Integer[] { null, 10049, 10057, 10050, 10171, 10172,
				10179, 10052, 10048, 10156, 10157 };
		columnIndexes = new byte[] { 0, 1, 2, 4, 3, 6, 19, 24, 37, 21, 22, 23 };
		sortField = 10050;
		sortMode = 2;
	}

	@Override
	public String[] loadNames() {
		String[] names = null;

		// futureNames is null only during the call made from the superclass constructor.
		String[] futureArray = futureNames == null ? null : futureNames
				.toArray(new String[0]);

		// futureMap is null during the superclass-constructor call, so nothing is loaded and null
		// is returned.
		if (futureMap != null) {
			// On the loading call, the result is the first future's sub-market labels and the type
			// is set to its first code. On later calls, the result is the list of future names.
			if (futureMap.size() == 0) {
				futureArray = loadFutures();
				selectIndex(0);
			}
			names = futureArray;
		}
		return names;
	}

	public void setCurrentFuture(String future) {
		this.currentFuture = future;
	}

	public void setCurrentIndex(int index) {
		this.previousIndex = currentIndex;
		this.currentIndex = index;
	}

	@Override
	public String getSelectedName() {
		// Joins the future and the sub-market label, so F1 and a give F1-a. selectedIndex must lie
		// within currentFuture's labels.
		return currentFuture + "-"
				+ getSubNames(currentFuture)[selectedIndex];
	}

	/**
	 * Expects entries separated by #, each shaped name:label-code,label-code. An entry without :
	 * or a sub-entry without - makes the array indexing throw.
	 */
	public String[] loadFutures() {
		String futuresString = WinnerApplication.getInstance()
				.getDataManager()
				.getConfigValue("futures_market");
		String[] futures = futuresString.split("#");

		ArrayList<String> names = new ArrayList<String>();
		List<WheelOptions> submarkets = new ArrayList<WheelOptions>();

		for (int i = 0; i < futures.length; i++) {
			String[] buffer = futures[i].split(":");
			names.add(buffer[0]);

			String[] subbuffer = buffer[1].split(",");
			List<String> submarketsNames = new ArrayList<String>();
			List<Integer> submarketsCodes = new ArrayList<Integer>();

			for (int j = 0; j < subbuffer.length; j++) {
				String[] subsubbuffer = subbuffer[j].split("-");
				submarketsNames.add(subsubbuffer[0]);
				// Integer.decode accepts decimal, 0x or # hex, and octal with a leading 0, so 0x10
				// parses to 16. Any other text throws NumberFormatException.
				submarketsCodes.add(Integer.decode(subsubbuffer[1]));
			}
			submarkets.add(new WheelOptions(submarketsNames, submarketsCodes));
			// Future names are trimmed for the list and the map keys, but sub-market labels are
			// not. A repeated name appears twice in futureNames, while futureMap keeps the last
			// entry's options.
			futureNames.add(buffer[0].trim());
			futureMap.put(buffer[0].trim(), new WheelOptions(submarketsNames,
					submarketsCodes));
		}

		// Each call resets the current future to the first one in config order.
		currentFuture = futureNames.get(0);

		return futureMap.get(currentFuture).labels;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * The wheel is created once and reused, but both adapters are rebuilt on every call so the
	 * columns follow the current futureNames and currentFuture.
	 */
	protected void showWheel() {
		if (futuresWheel == null) {
			futuresWheel = new DoubleWheel(widget.getContext());
		}
		futuresWheel.masterWheel.setAdapter(new ArrayWheelAdapter(futureNames
				.toArray(new String[0])));
		futuresWheel.slaveWheel.setAdapter(new ArrayWheelAdapter(
				getSubNames(currentFuture)));
		futuresWheel.masterWheel.setItemInstant(currentIndex);
		futuresWheel.slaveWheel.setItemInstant(selectedIndex);
		futuresWheel.masterWheel
				.addChangingListener(new MasterSelectListener(this));
		futuresWheel
				.setOnConfirmListener(new ConfirmListener(this));

		// A wheel already on screen only gets the new adapters and positions. A hidden one is
		// shown under view and followed by FuturesWheelRefreshTask 250 ms later.
		if (!futuresWheel.isShowing()) {
			futuresWheel.setHidden();
			futuresWheel.showAsDropDown(view);
			widget.getHandler().postDelayed(
					new FuturesWheelRefreshTask(this),
					250L);
		}
	}

	@Override
	public View.OnClickListener createToggleListener() {
		return new FuturesToggleListener(this);
	}

	@Override
	public View.OnClickListener createRefreshListener() {
		return new FuturesRefreshListener(this);
	}

}
