/*
 * OK handler of the risk overload warning; it forwards the risk flag captured when the warning was
 * built.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.content.DialogInterface;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.tools.CommonUtils;

class SuperDangerConfirmListener implements DialogInterface.OnClickListener {

	final FundRiskController controller;
	final String riskLevel;

	SuperDangerConfirmListener(FundRiskController controller, String riskLevel) {
		this.controller = controller;
		this.riskLevel = riskLevel;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// With a blank fund_super_danger_prompt config, the level goes straight to the screen.
		// Otherwise the user must first agree to that prompt text in the super-risk dialog.
		if(CommonUtils.isBlank(WinnerApplication.getInstance().getDataManager().getConfig("fund_super_danger_prompt"))){
			controller.notifyRiskLevel(riskLevel);
		}else{
			controller.showSuperDangerDialog(riskLevel);
		}

	}
}
