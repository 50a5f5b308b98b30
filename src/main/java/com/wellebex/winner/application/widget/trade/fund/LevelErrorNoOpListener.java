/*
 * Cancel-button handler of the status "0" risk dialog; it does nothing, so the click only closes
 * the dialog.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.content.DialogInterface;

class LevelErrorNoOpListener implements DialogInterface.OnClickListener {
	final FundRiskController controller;

	LevelErrorNoOpListener(FundRiskController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
