/*
 * Cancel button of the risk overload warning; it closes the dialog without passing any risk level
 * to the screen.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.content.DialogInterface;

class RiskCancelDismissListener implements DialogInterface.OnClickListener {
	final FundRiskController controller;

	RiskCancelDismissListener(FundRiskController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
	


}
