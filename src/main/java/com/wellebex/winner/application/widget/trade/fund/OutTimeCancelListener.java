/*
 * Cancel-button handler of the out-of-date risk dialog; it does nothing, so the click only closes
 * the dialog.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.content.DialogInterface;

class OutTimeCancelListener implements DialogInterface.OnClickListener {
	final FundRiskController controller;

	OutTimeCancelListener(FundRiskController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
