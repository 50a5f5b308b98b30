/*
 * Positive-button handler of the cancel confirmation dialog; it sends the cancel for the row the
 * owner last selected.
 */
package com.wellebex.winner.application.widget.trade.order;

import android.content.DialogInterface;

class CancelConfirmListener implements DialogInterface.OnClickListener {

	final ThirdMarketCancel owner;

	CancelConfirmListener(ThirdMarketCancel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.sendCancel();
	}
}
