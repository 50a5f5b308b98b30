/*
 * Passes each successful network reply to the widget's handleResult. The finished signal is
 * ignored, so every screen change comes from handleResult.
 */
package com.wellebex.winner.application.widget.trade.bank;

import android.os.Message;

import com.wellebex.winner.tools.NetworkEventHandler;

class ResultCallback extends NetworkEventHandler {

	final BankTransferWidget widget;

	ResultCallback(BankTransferWidget widget) {
		this.widget = widget;
	}

	@Override
	public void onSuccess(Message msg) {
		widget.handleResult(msg);
	}

	@Override
	public void onFinished() {
		// do nothing
	}

}
