/*
 * An array adapter for stock code hints. It keeps its own list copy of the codes in suggestions,
 * plus a code-to-StockInfo map, and hands out a single cached StockCodeFilter. clear empties only
 * the copy and the map, not the base adapter's array. getCount reports zero whenever the copy is
 * empty.
 */
package com.wellebex.winner.items;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.stockwinner.zxzqhd.R;

import java.util.ArrayList;
import java.util.HashMap;

public class StockCodeTipAdapter extends ArrayAdapter<String> {

	private HashMap<String, StockInfo> stockMap;
	ArrayList<String> suggestions;

	private StockCodeFilter filter;

	public StockCodeTipAdapter(Context context,
			HashMap<String, StockInfo> stockMap, String[] data) {
		super(context, R.layout.trade_code_tip_item, data);

		this.stockMap = stockMap;
		suggestions = new ArrayList<String>();
		// The copy is a separate ArrayList, so removing from suggestions does not change the array
		// given to the base adapter.
		for (int i = 0; i < data.length; i++) {
			suggestions.add(data[i]);
		}
	}

	@Override
	public void clear() {
		suggestions.removeAll(suggestions);
		stockMap.clear();
	}

	@Override
	public int getCount() {
		if (suggestions.size() == 0) {
			return 0;
		}
		return super.getCount();
	}

	@Override
	public Filter getFilter() {
		if (filter == null) {
			filter = new StockCodeFilter(this);
		}
		return filter;
	}
}
