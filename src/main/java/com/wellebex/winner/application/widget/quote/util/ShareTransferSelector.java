/*
 * Transfer-market selector built on ConfigMarketSelector. Its markets come from the
 * transfer_market config entry, its listeners and wheel refresher are the TransferMarket classes,
 * and initParams sets requested fields and sortable columns, sorting by 10057 with sortMode 2.
 */
package com.wellebex.winner.application.widget.quote.util;

import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.application.widget.base.Widget;

public class ShareTransferSelector extends ConfigMarketSelector {

	public ShareTransferSelector(Widget widget, View view) {
		super(widget, view);
	}

	public ShareTransferSelector(Widget widget, View view, TextView textView) {
		super(widget, view, textView);
	}

	@Override
	View.OnClickListener createConfirmListener() {
		return new TransferMarketConfirmListener(this);
	}

	@Override
	Runnable createWheelRefresher() {
		return new TransferMarketWheelRefresher(this);
	}

	@Override
	public void initParams() {
		fieldTypes = new byte[]{1, 49, 2, 46, 50, 51, 72, 93, 14, 12, 3, 47, 48, 40, 41, 7};
		// Indices 11, 12, 14 and 15 are null, so those columns never match a sort field, unlike in
		// RankingSelector where 11 to 14 are sortable.
		fieldCodes = new Integer[] { null, 10049, 10057, 10050, 10059, null, 10067,
				10048, 10053, 10054, 10070, null, null, 10060, null, null};
		columnIndexes = new byte[] { 0, 1, 2, 4, 3, 5, 6, 7, 21, 22, 23, 10,
				11, 12, 13, 15, 16};
		sortField = 10057;
		sortMode = 2;
	}

	@Override
	public String[] loadNames() {
		return WheelHolder.loadConfigNames(this, "transfer_market");
	}

	@Override
	public View.OnClickListener createRefreshListener() {
		return new TransferMarketRefreshListener(this);
	}

	@Override
	public View.OnClickListener createToggleListener() {
		return new TransferMarketToggleListener(this);
	}
}
