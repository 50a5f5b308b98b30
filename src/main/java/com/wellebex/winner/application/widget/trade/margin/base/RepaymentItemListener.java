package com.wellebex.winner.application.widget.trade.margin.base;

import android.view.View;
import android.widget.AdapterView;

class RepaymentItemListener implements AdapterView.OnItemSelectedListener {
	final MarginRepaymentView view;

	RepaymentItemListener(MarginRepaymentView view) {
		this.view = view;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View selectedView, int position,
			long id) {

		// Same id-0 split as RepaymentTypeSelectListener. The first item loads repayment, while any
		// other item queries contracts with "0".
		if (0L == id) {
			view.contractNoSpinner.setEnabled(false);
			// clear childs.
			if (view.contractAdapter != null) {
				view.contractAdapter.clear();
				view.contractAdapter.notifyDataSetChanged();
			}

			view.loadRepayment();
		} else {
			view.contractNoSpinner.setEnabled(true);
			view.queryContract("0");
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
