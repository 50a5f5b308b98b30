/*
 * Focus handler that turns focus changes on a field of a LoanReferEntrustView into an event on
 * that view, so the view's listener learns the input was left.
 */
package com.wellebex.winner.application.widget.trade.items;

import android.view.View;

import com.wellebex.winner.model.ActionType;

class LoanReferFocusListener implements View.OnFocusChangeListener {
	
	final LoanReferEntrustView view;
	
	LoanReferFocusListener(LoanReferEntrustView view) {
		this.view = view;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Fires CODE_LOST_FOCUS only when the view loses focus.
		if (!hasFocus) {
			view.fireEvent(ActionType.CODE_LOST_FOCUS);
		}
	}
}
