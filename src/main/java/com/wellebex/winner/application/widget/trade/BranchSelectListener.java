/*
 * Passes each item selection from the spinner it is attached to on to the widget's onHidden2; an
 * empty selection is ignored.
 */
package com.wellebex.winner.application.widget.trade;

import android.view.View;
import android.widget.AdapterView;

class BranchSelectListener implements AdapterView.OnItemSelectedListener {
	final TradeLoginWidget loginView;

	BranchSelectListener(TradeLoginWidget loginWidget) {
		this.loginView = loginWidget;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		this.loginView.onHidden2();
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
	}
}
