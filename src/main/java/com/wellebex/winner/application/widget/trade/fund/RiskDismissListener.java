/*
 * Cancel button of the trade risk error dialog; it closes the dialog and leaves the stored risk
 * state unchanged.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.content.DialogInterface;

class RiskDismissListener implements DialogInterface.OnClickListener {
	final FundRiskController controller;

	RiskDismissListener(FundRiskController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
