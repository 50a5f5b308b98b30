/*
 * Reports focus changes on CashRedeemView's edits to the owner as type-4098 events, on both
 * gaining and losing focus.
 */
package com.wellebex.winner.application.widget.trade.cashproduct;

import android.os.Message;
import android.view.View;

import com.wellebex.winner.message.MessageHolder;

class CodeFocusChangeListener implements View.OnFocusChangeListener
{

	final CashRedeemView owner;

	CodeFocusChangeListener(CashRedeemView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		Message msg = new Message();
		// On gain, obj is the focused view and arg1 is 1. On loss, obj stays null and arg1 stays
		// 0.
		if (hasFocus) {
			msg.obj = v;
			msg.arg1 = 1;
		}
		MessageHolder holder = new MessageHolder(4098, msg);
		owner.postEvent(holder);
	}
}
