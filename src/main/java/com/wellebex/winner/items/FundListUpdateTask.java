/*
 * Runnable that rebuilds the fund company list. It creates a new adapter over the query and
 * installs it on the view's left list. When the stored position is above zero, it resets the
 * selection to the first company, records that company's code in the shared static
 * selectedFundCode, and queries that fund.
 */
package com.wellebex.winner.items;

import com.wellebex.armo.sdk.common.busi.macs.MacsFundCompnayQuery;
import com.wellebex.winner.model.FundSituationAdapter;

class FundListUpdateTask implements Runnable {

	final FundListView view;
	final MacsFundCompnayQuery query;
	final int position;

	FundListUpdateTask(FundListView view, MacsFundCompnayQuery query, int selindex) {
		this.view = view;
		this.query = query;
		this.position = selindex;
	}

	@Override
	public void run() {
		view.fundAdapter = new FundSituationAdapter(view.getContext(),
                FundSituationView.class,query );
		view.getLeftList().setAdapter(view.fundAdapter);
		if (position > 0) {
			view.getLeftList().setSelection(0);
			// The query index is set to 0 before getFundCompany, so the code read is the first
			// row's, matching setSelection(0).
			query.setIndex(0);
			FundListView.selectedFundCode = query.getFundCompany();
			view.fundAdapter.notifyDataSetChanged();
			view.queryFund(FundListView.selectedFundCode);
		}
		
	}

}
