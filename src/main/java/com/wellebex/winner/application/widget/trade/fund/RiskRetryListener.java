/*
 * Cancel button of the status "2" risk dialog; it sends message code 101 to the screen's handler
 * for it to act on.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.content.DialogInterface;

class RiskRetryListener implements DialogInterface.OnClickListener {
	final FundRiskController controller;

	RiskRetryListener(FundRiskController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		controller.sendUiMessage(101);
	}
}
