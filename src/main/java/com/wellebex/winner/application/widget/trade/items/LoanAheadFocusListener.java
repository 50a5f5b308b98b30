/*
 * Focus handler for a field of a LoanAheadReturnEntrustView; it ignores focus gain and hands focus
 * loss to that view's fireEvent.
 */
package com.wellebex.winner.application.widget.trade.items;

import android.view.View;

import com.wellebex.winner.model.ActionType;

/**
 * Fires CODE_LOST_FOCUS when the code field loses focus.
 */
class LoanAheadFocusListener implements View.OnFocusChangeListener {

	final LoanAheadReturnEntrustView view;

	LoanAheadFocusListener(LoanAheadReturnEntrustView view) {
		this.view = view;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			view.fireEvent(ActionType.CODE_LOST_FOCUS);
		}
	}

}
