/*
 * When a FundSituationView row is tapped, its code is stored in the static selectedFundCode. Only
 * a changed code redraws the list and queries that fund; re-tapping the selected fund does
 * nothing.
 */
package com.wellebex.winner.items;

import android.view.View;
import android.widget.AdapterView;

class FundListItemClickListener implements AdapterView.OnItemClickListener {
	final FundListView list;

	FundListItemClickListener(FundListView fundListView) {
		list = fundListView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (view instanceof FundSituationView) {
			FundSituationView fundView = (FundSituationView) view;
			// equals is called on selectedFundCode, so it must be non-null before the first tap.
			boolean onc = !FundListView.selectedFundCode.equals(fundView
					.getCode());
			FundListView.selectedFundCode = fundView.getCode();
			if (onc) {
				list.fundAdapter.notifyDataSetChanged();
				list.queryFund(FundListView.selectedFundCode);
			}
		}
	}
}
