/*
 * Re-enables the redemption OK button when the confirm dialog's cancel button is pressed, because
 * onOkClick disabled it before showing the dialog.
 */
package com.wellebex.winner.application.widget.trade.etf;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final EtfRedemptionWidget widget;

	CancelClickListener(final EtfRedemptionWidget widget) {
		this.widget = widget;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		widget.okButton.setEnabled(true);
	}

}
