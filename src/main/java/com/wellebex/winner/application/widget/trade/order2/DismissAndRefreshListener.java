/*
 * Dialog click handler that dismisses the dialog and then calls setOkEnabled(true) on the owner.
 * It keeps no state, so every click repeats both steps.
 */
package com.wellebex.winner.application.widget.trade.order2;

import android.content.DialogInterface;

class DismissAndRefreshListener implements DialogInterface.OnClickListener {
	final StockEntrustWidget owner;

	DismissAndRefreshListener(final StockEntrustWidget dialog) {
		this.owner = dialog;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		this.owner.setOkEnabled(true);
	}
}
