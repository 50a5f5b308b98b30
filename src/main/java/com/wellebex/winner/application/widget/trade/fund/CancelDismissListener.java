/*
 * Button handler for the refusal choice of the super-risk agreement dialog; it closes the dialog
 * and changes no state.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.content.DialogInterface;

class CancelDismissListener implements DialogInterface.OnClickListener {
	final FundRiskController controller;
	CancelDismissListener(FundRiskController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
