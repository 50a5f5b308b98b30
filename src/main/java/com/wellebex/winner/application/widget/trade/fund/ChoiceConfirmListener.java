/*
 * Confirm-button handler of the status "2" risk dialog; it marks the current account with
 * is_choice "true" and sends no request.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.content.DialogInterface;

class ChoiceConfirmListener implements DialogInterface.OnClickListener{
	final FundRiskController controller;

	ChoiceConfirmListener(FundRiskController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		FundRiskController.getAccountInfo().putInfo("is_choice", "true");
	}
}
