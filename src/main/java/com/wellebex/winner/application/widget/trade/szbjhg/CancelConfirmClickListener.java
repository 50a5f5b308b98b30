package com.wellebex.winner.application.widget.trade.szbjhg;

import android.content.DialogInterface;

/**
 * Confirms a cancel for one table row. It remembers the row position given when the dialog was
 * built and passes it to the cash order cancel handler when OK is pressed.
 */
class CancelConfirmClickListener implements
		DialogInterface.OnClickListener {

	final CancelConfirmDialogHandler owner;
	final int position;

	CancelConfirmClickListener(CancelConfirmDialogHandler handler, int index) {
		owner = handler;
		position = index;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The first owner is the dialog handler and the second is its CashOrderCancelHandler,
		// which builds and sends the cancel order.
		owner.owner.onIndexSelected(position);
	}
}
