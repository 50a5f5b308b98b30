/*
 * Acknowledge-button handler for the default risk error dialog; the click has no effect beyond the
 * alert dialog closing itself.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.content.DialogInterface;

class ErrorAckListener implements DialogInterface.OnClickListener {
	final FundRiskController controller;

	ErrorAckListener(FundRiskController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
