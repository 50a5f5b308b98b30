/*
 * Forwards focus changes on the reserve amount field to the widget's event channel as a type 4098
 * event.
 */
package com.wellebex.winner.application.widget.trade.cashproduct;

import android.os.Message;
import android.view.View;

import com.wellebex.winner.message.MessageHolder;

class FundsAmountFocusListener implements View.OnFocusChangeListener {
	final FundsReserveSetWidget owner;

	FundsAmountFocusListener(FundsReserveSetWidget owner) {
		this.owner = owner;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// On focus gain the message carries the field, with arg1 = 1. On focus loss it is sent
		// with obj null and arg1 left at 0, so the two cases differ only in those two values.
		Message msg = new Message();
		if (hasFocus) {
			msg.obj = v;
			msg.arg1 = 1;
		}
		MessageHolder msgHolder = new MessageHolder(4098, msg);
		owner.sendEvent(msgHolder);
	}
}
