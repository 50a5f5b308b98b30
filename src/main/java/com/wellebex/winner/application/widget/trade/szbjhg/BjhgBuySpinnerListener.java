/*
 * Turns any selection on the buy form's spinner into a SPINNER_SELECT event fired on
 * BjhgBuyEntrustView; clearing the selection fires nothing.
 */
package com.wellebex.winner.application.widget.trade.szbjhg;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.model.ActionType;

class BjhgBuySpinnerListener implements AdapterView.OnItemSelectedListener {

	final BjhgBuyEntrustView view;

	BjhgBuySpinnerListener(BjhgBuyEntrustView bjhgView) {
		view = bjhgView;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		// The parameter named view hides the field, so this.view is needed to reach the entrust
		// view.
		this.view.fireEvent(ActionType.SPINNER_SELECT);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
