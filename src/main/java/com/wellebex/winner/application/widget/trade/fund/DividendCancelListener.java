/*
 * Handles the cancel button of FundDividend's confirm dialog by turning the OK button back on,
 * which onOkClick disabled before showing the dialog.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.content.DialogInterface;

class DividendCancelListener implements DialogInterface.OnClickListener {
	final FundDividend owner;

	DividendCancelListener(FundDividend widget) {
		owner = widget;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		owner.okButton.setEnabled(true);
	}
}
