/*
 * Cancel button of the redemption confirmation; it turns the OK button back on, which onOkClick
 * disabled before showing the dialog.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.content.DialogInterface;

class RedemptionCancelListener implements DialogInterface.OnClickListener {
	final FundRedemptionDialog redemption;

	RedemptionCancelListener(FundRedemptionDialog redemption) {
		this.redemption = redemption;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		redemption.okButton.setEnabled(true);
	}
}
