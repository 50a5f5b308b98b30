/*
 * Button handler that calls openAccount on the FundOpenAccount screen it holds, reaching the field
 * through this because the parameter shares its name.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.content.DialogInterface;

class RedemptionRetryListener implements DialogInterface.OnClickListener {
	final FundOpenAccount dialog;

	RedemptionRetryListener(FundOpenAccount dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.dialog.openAccount();
	}
}
