/*
 * Dialog click handler that calls the owner's onResetClick and then dispatches, through the
 * owner's dispatchEvent, a type 7 MessageHolder around a fresh empty Message. With no stored
 * state, every click repeats this.
 */
package com.wellebex.winner.application.widget.trade.order2;

import android.content.DialogInterface;
import android.os.Message;

import com.wellebex.winner.message.MessageHolder;

class ResultMessageListenerAlt implements DialogInterface.OnClickListener {
	final StockEntrustWidget owner;

	ResultMessageListenerAlt(final StockEntrustWidget widget) {
		this.owner = widget;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		this.owner.onResetClick();
		final Message msg = new Message();
		final MessageHolder mh = new MessageHolder(7, msg);
		this.owner.dispatchEvent(mh);
	}
}
