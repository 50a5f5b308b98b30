/*
 * OK handler of the failed risk-level setting dialog; it clears the account's stored risk status,
 * flag and level through the controller.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.content.DialogInterface;

class ResetRiskListener implements DialogInterface.OnClickListener {
	final RiskEventHandler handler;

	ResetRiskListener(RiskEventHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		handler.controller.clearRiskState();
	}
}
