/*
 * Reports each focus change on RepayPanel's amount field to the panel as event 4098, with the view
 * attached only on focus gain.
 */
package com.wellebex.winner.application.widget.trade.margin.debit;

import android.os.Message;
import android.view.View;

import com.wellebex.winner.message.MessageHolder;

class AmountFocusListener implements View.OnFocusChangeListener {
	final RepayPanel panel;

	AmountFocusListener(RepayPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		Message msg = new Message();
		// Only a focus gain sets obj to the view and arg1 to 1; on focus loss obj stays null and
		// arg1 stays 0.
		if (hasFocus) {
			msg.obj = v;
			msg.arg1 = 1;
		}
		MessageHolder holder = new MessageHolder(4098, msg);
		panel.registerEvent(holder);
	}
}
