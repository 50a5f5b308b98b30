/*
 * Closes the entrust-success dialog, clears the form, re-queries contracts when the contract
 * spinner is usable, then sends event 7 with an empty Message to the widget.
 */
package com.wellebex.winner.application.widget.trade.margin.base;

import android.content.DialogInterface;
import android.os.Message;

import com.wellebex.winner.message.MessageHolder;

class EntrustDialogClickListener implements DialogInterface.OnClickListener{
    final MarginEntrustWidget widget;

	EntrustDialogClickListener(MarginEntrustWidget widget) {
		this.widget = widget;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		widget.onResetClick();
		widget.getPriceTick();
		
		Message msg = new Message();
		MessageHolder event = new MessageHolder(7, msg);
		widget.sendEvent(event);
	}

}
