/*
 * Dialog click handler that sets the owner's okButton enabled directly. It does not call dismiss
 * itself and keeps no state.
 */
package com.wellebex.winner.application.widget.trade.order2;

import android.content.DialogInterface;

class EnableButtonListener implements DialogInterface.OnClickListener {
	final StockEntrustWidget owner;

	EnableButtonListener(final StockEntrustWidget widget) {
		this.owner = widget;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		this.owner.okButton.setEnabled(true);
	}
}
