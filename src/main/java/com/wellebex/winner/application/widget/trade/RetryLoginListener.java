/*
 * Click listener for the login alert dialog that goes straight to the widget's handleLoginResult,
 * without dismissing anything itself.
 */
package com.wellebex.winner.application.widget.trade;

import android.content.DialogInterface;

class RetryLoginListener implements DialogInterface.OnClickListener {
	final LoginHandler handler;

	RetryLoginListener(LoginHandler loginHandler) {
		this.handler = loginHandler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.handler.loginView.handleLoginResult();
	}
}
