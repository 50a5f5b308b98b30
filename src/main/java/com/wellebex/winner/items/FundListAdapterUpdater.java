/*
 * A Runnable that swaps the fund list's adapter for a new FundCompanyDetailAdapter built from the
 * query. It jumps to the first row when there are rows. It changes views, so it must run on the UI
 * thread.
 */
package com.wellebex.winner.items;

import com.wellebex.armo.sdk.common.busi.macs.MacsFundInCompanyQuery;
import com.wellebex.winner.model.FundCompanyDetailAdapter;

class FundListAdapterUpdater implements Runnable {
	final FundListView list;
	final MacsFundInCompanyQuery query;

	FundListAdapterUpdater(FundListView list, MacsFundInCompanyQuery query) {
		this.list = list;
		this.query = query;
	}

	@Override
	public void run() {
		list.fundListAdapter = new FundCompanyDetailAdapter(list.getContext(),
				FundCompanyDetailView.class, this.query);
		list.getFundsList().setAdapter(list.fundListAdapter);
		// A null or empty query still gets a fresh adapter; only the jump to row 0 is skipped.
		if (null != this.query && this.query.getRowCount() > 0)
			list.getFundsList().setSelection(0);
	}
}
