/*
 * OK handler of the status "0" risk dialog.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.content.DialogInterface;

import com.wellebex.winner.application.base.WinnerApplication;

class RiskLevelConfirmListener implements DialogInterface.OnClickListener {
	final FundRiskController controller;

	RiskLevelConfirmListener(FundRiskController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// A level is submitted only under the same condition that chose the never-done message:
		// 1-21-4-27 unsupported or 1-21-4-27-1 disabled, and fund_risk_never_done also "0".
		if ((!WinnerApplication.getInstance().getConnectionManager()
				.isFunctionSupported("1-21-4-27") || !WinnerApplication.getInstance()
				.getSessionManager().isFunctionEnabled("1-21-4-27-1"))
				&& controller.isNeverDone()) {
			String riskLevel = WinnerApplication.getInstance().getDataManager()
					.getConfig("fundrule_clientlevel");
			// An unset or empty fundrule_clientlevel config falls back to level "2".
			if (riskLevel == null || riskLevel.equals("")) {
				riskLevel = "2";
			}
			controller.submitRiskLevel(riskLevel);
		}
	}

}
