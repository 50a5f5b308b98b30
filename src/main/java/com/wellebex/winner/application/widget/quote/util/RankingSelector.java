/*
 * Ranking selector built on ConfigMarketSelector. Its markets come from the sort_market config
 * entry, its confirm, refresh and toggle listeners and wheel refresher are the SortMarket classes,
 * and initParams sets the requested field types and sortable columns, sorting by 10057 with
 * sortMode 2.
 */
package com.wellebex.winner.application.widget.quote.util;

import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.application.widget.base.Widget;

public class RankingSelector extends ConfigMarketSelector {

	public RankingSelector(Widget widget, View view) {
		super(widget, view);
	}

	public RankingSelector(Widget widget, View view, TextView textView) {
		super(widget, view, textView);
	}

	@Override
	View.OnClickListener createConfirmListener() {
		return new SortMarketConfirmListener(this);
	}

	@Override
	Runnable createWheelRefresher() {
		return new SortMarketWheelRefresher(this);
	}

	@Override
	public void initParams() {
		fieldTypes = new byte[]{1, 49, 2, 46, 50, 51, 72, 93, 14, 12, 3, 47, 48, 40, 41, 53,
				63, 55, 65, 57, 67, 59, 69, 61, 71, 7};
		// Entry i is the sort field of column i as getSortColumn counts it; null entries never
		// match sortField, so those columns are never reported as sorted.
		fieldCodes = new Integer[] { null, 10049, 10057, 10050, 10059, null, 10067,
				10048, 10053, 10054, 10070, 10069, 10078, 10060, 10071, null, null };
		columnIndexes = new byte[] { 0, 1, 2, 4, 3, 5, 6, 7, 21, 22, 23, 10,
				11, 12, 13, 14, 15 };
		// 10057 is at index 2 of fieldCodes, so getSortColumn reports column 2 after initParams.
		sortField = 10057;
		sortMode = 2;
	}

	@Override
	public String[] loadNames() {
		return WheelHolder.loadConfigNames(this, "sort_market");
	}

	@Override
	public View.OnClickListener createRefreshListener() {
		return new SortMarketRefreshListener(this);
	}

	@Override
	public View.OnClickListener createToggleListener() {
		return new SortMarketToggleListener(this);
	}
}
