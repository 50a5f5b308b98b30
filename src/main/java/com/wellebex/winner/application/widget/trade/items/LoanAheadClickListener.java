/*
 * Click handler that asks CommonUtils to show a date picker bound to the owning view's dateEdit
 * field, whichever view was clicked.
 */
package com.wellebex.winner.application.widget.trade.items;

import android.view.View;

import com.wellebex.winner.tools.CommonUtils;

class LoanAheadClickListener implements  View.OnClickListener {

	final LoanAheadReturnEntrustView view;

	LoanAheadClickListener(LoanAheadReturnEntrustView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		CommonUtils.showDatePicker(view.getContext(), view.dateEdit);
	}

}
