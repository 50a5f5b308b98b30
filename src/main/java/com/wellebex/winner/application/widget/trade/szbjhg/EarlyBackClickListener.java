/*
 * Opens the date picker for the date field of the controller it was built with, each time the
 * bound view is clicked.
 */
package com.wellebex.winner.application.widget.trade.szbjhg;

import android.view.View;

import com.wellebex.winner.model.QueryField;

class EarlyBackClickListener implements View.OnClickListener {
	final EarlyBackEntrustController asd;
	
	EarlyBackClickListener(EarlyBackEntrustController asd) {
		this.asd = asd;
	}

	@Override
	public void onClick(View view) {
		this.asd.getTradeInfo().showDatePicker(QueryField.date);
	}
	
}
