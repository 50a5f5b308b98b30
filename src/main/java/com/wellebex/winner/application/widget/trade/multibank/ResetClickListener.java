/*
 * Reset button handler; it only empties the amount field and leaves both account selections as
 * they are.
 */
package com.wellebex.winner.application.widget.trade.multibank;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
	ResetClickListener(MasterSlaveTransferWidget widget){
		owner = widget;
	}

	@Override
	public void onClick(View view) {
		owner.clearAmountInput();
	}

	final MasterSlaveTransferWidget owner;
}
