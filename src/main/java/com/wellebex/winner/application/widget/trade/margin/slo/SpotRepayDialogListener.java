package com.wellebex.winner.application.widget.trade.margin.slo;

import android.content.DialogInterface;
import android.os.Message;

import com.wellebex.winner.message.MessageHolder;

/**
 * Handles the button of the spot-return success dialog.
 */
class SpotRepayDialogListener implements DialogInterface.OnClickListener {
	final SpotRepayWidget owner;

	SpotRepayDialogListener(SpotRepayWidget owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The form is reset first; the contracts are queried again only when distributeSellAmount() is
		// true.
		owner.onResetClick();
		if (owner.distributeSellAmount()) {
			owner.queryContracts();
		}
		Message message = new Message();
		// Type 7 is the same message type that MarginStockDebitWidget refreshes on.
		MessageHolder holder = new MessageHolder(7, message);
		owner.registerEvent(holder);
	}
}
