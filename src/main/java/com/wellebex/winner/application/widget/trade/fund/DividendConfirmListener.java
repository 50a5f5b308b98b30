/*
 * Handles the confirm button of FundDividend's dialog: it closes the dialog, sends the dividend
 * setting, then re-enables the OK button.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.content.DialogInterface;

class DividendConfirmListener implements DialogInterface.OnClickListener {
	private boolean confirmed;
	final FundDividend owner;

	DividendConfirmListener(FundDividend widget) {
		owner = widget;
		confirmed = false;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The flag is never cleared, so repeated clicks on the same listener send at most one
		// request per dialog.
		if (!confirmed) {
			confirmed = true;
			dialog.dismiss();
			owner.submitDividend();
			owner.okButton.setEnabled(true);
		}
	}
}
