/*
 * Turns any selection on the sign form's account spinner into a SPINNER_SELECT event on
 * AgreementSignEntrustView. That event reaches AgreementSignHandler, which saves the index and
 * posts message 7.
 */
package com.wellebex.winner.application.widget.trade.szbjhg;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.model.ActionType;

class BjhgSpinnerListener implements AdapterView.OnItemSelectedListener {

	final AgreementSignEntrustView signView;

	BjhgSpinnerListener(AgreementSignEntrustView view) {
		signView = view;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		signView.fireEvent(ActionType.SPINNER_SELECT);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
