package com.wellebex.winner.items;

import android.widget.Filter;

class StockCodeFilter extends Filter {
	final StockCodeTipAdapter adapter;

	StockCodeFilter(StockCodeTipAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	protected FilterResults performFiltering(CharSequence constraint) {
		FilterResults results = new FilterResults();
		// The constraint is ignored. The whole list is returned only when it holds at least one
		// entry.
		if (adapter.suggestions.size() > 0) {
			results.values = adapter.suggestions;
			results.count = adapter.suggestions.size();
		} else {
			results.values = null;
			results.count = 0;
		}
		return results;
	}

	@Override
	protected void publishResults(CharSequence constraint, FilterResults results) {
		// With zero suggestions, no refresh happens.
		if (results.count > 0) {
			adapter.notifyDataSetChanged();
		}
	}
}
