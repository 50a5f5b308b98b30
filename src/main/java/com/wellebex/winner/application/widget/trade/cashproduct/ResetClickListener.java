package com.wellebex.winner.application.widget.trade.cashproduct;

import android.view.View;

/**
 * Clears FundsReserveSetWidget's input on click by calling resetInput, which restores the last
 * loaded setting or the defaults.
 */
class ResetClickListener implements View.OnClickListener {
	final FundsReserveSetWidget owner;

	ResetClickListener(FundsReserveSetWidget owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.resetInput();
	}
}
