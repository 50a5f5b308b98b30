/*
 * Finishes a successful redemption when its result dialog is acknowledged: the widget's form is
 * cleared with onResetClick first, then a message with id 7 is registered on the widget.
 */
package com.wellebex.winner.application.widget.trade.etf;

import android.content.DialogInterface;
import android.os.Message;

import com.wellebex.winner.message.MessageHolder;

class ResultDialogClickListener implements DialogInterface.OnClickListener {
	final RedemptionResultRunnable owner;

	ResultDialogClickListener(final RedemptionResultRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.widget.onResetClick();
		Message message = new Message();
		MessageHolder messageHolder = new MessageHolder(7, message);
		owner.widget.registerEvent(messageHolder);
	}

}
