/*
 * Dialog click handler that only dismisses the dialog it belongs to. The owner reference is kept
 * but never touched in onClick.
 */
package com.wellebex.winner.application.widget.trade.order2;

import android.content.DialogInterface;

class DismissOnlyListener implements DialogInterface.OnClickListener {
	final StockEntrustWidget owner;

	DismissOnlyListener(final StockEntrustWidget widget) {
		this.owner = widget;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}
}
