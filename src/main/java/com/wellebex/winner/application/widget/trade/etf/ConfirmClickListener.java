/*
 * Handles the confirm button of the redemption dialog: the redemption is sent at most once per
 * dialog, and the OK button is re-enabled afterwards.
 */
package com.wellebex.winner.application.widget.trade.etf;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
	/**
	 * Set on the first click, so a repeated click on the same dialog cannot send a second
	 * redemption.
	 */
	private boolean confirmed;
	final EtfRedemptionWidget widget;

	ConfirmClickListener(final EtfRedemptionWidget widget) {
		this.widget = widget;
		this.confirmed = false;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (!confirmed) {
			confirmed = true;
			dialog.dismiss();
			widget.sendRedemption();
			widget.okButton.setEnabled(true);
		}

	}

}
