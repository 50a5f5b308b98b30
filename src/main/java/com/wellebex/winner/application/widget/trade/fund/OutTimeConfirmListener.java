/*
 * OK handler of the out-of-date risk dialog. When fund_risk_never_done is "0" it resubmits a risk
 * level and marks is_choice; otherwise the click has no effect.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.content.DialogInterface;

class OutTimeConfirmListener implements DialogInterface.OnClickListener {
	final FundRiskController controller;

	OutTimeConfirmListener(FundRiskController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (controller.isNeverDone()) {
			// Level "1" is submitted under the old rule, while the new rule resubmits the
			// account's current level.
			String riskLevel = "1";
			if (controller.riskRuleNew == 1) {
				riskLevel = FundRiskController.getRiskStatus();
			}
			controller.submitRiskLevel(riskLevel);
			FundRiskController.getAccountInfo()
					.putInfo("is_choice", "true");
		}
	}
}
