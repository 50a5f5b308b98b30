/*
 * Agree button of the super-risk agreement; it passes the risk level captured when the dialog was
 * built to the screen's handler under client_risklevel.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.content.DialogInterface;

class SuperDangerAgreeListener implements DialogInterface.OnClickListener{
	final FundRiskController controller;
	final String riskLevel;
	
	

	SuperDangerAgreeListener(FundRiskController controller,
			String riskLevel) {
		super();
		this.controller = controller;
		this.riskLevel = riskLevel;
	}



	@Override
	public void onClick(DialogInterface dialog, int which) {
		controller.notifyRiskLevel(riskLevel);
	}
	
	

}
