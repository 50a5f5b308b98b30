/*
 * Drives the contract spinner from the repayment spinner set up in initRepaymentAdapter. Each
 * selection first calls updateRows(true). The first item disables the contract spinner and empties
 * its list; any other item enables it, which is one condition distributeSellAmount needs before
 * orders carry a serial number.
 */
package com.wellebex.winner.application.widget.trade.margin.base;

import android.view.View;
import android.widget.AdapterView;

class RepaymentTypeSelectListener implements AdapterView.OnItemSelectedListener {
    final MarginEntrustWidget widget;

	RepaymentTypeSelectListener(MarginEntrustWidget widget) {
		this.widget = widget;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		widget.updateRows(true);
		if (0L == id) {
			widget.contractNoSpinner.setEnabled(false);
			// clear childs.
			if (widget.contractAdapter != null) {
				widget.contractAdapter.clear();
				widget.contractAdapter.notifyDataSetChanged();
			}
			if (widget.callback != null) {
				widget.callback.onContractCleared();
			}
		} else {
			widget.contractNoSpinner.setEnabled(true);
			if (widget.callback != null) {
				widget.callback.onContractSelected();
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
