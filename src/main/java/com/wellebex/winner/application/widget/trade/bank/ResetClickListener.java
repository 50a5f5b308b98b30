/*
 * Reset button handler: it clears the amount and both password fields of its widget, leaving the
 * selections as they are.
 */
package com.wellebex.winner.application.widget.trade.bank;

import android.view.View;

class ResetClickListener implements View.OnClickListener {

	final BankTransferWidget widget;

	ResetClickListener(BankTransferWidget widget) {
		this.widget = widget;
	}

	@Override
	public void onClick(View v) {
		widget.clearInputs();
	}

}
