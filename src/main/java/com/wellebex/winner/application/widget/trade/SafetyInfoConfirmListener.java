/*
 * Confirm listener for the tip dialog holding the login alert. Like AlertConfirmListener, it runs
 * handleLoginResult only if loginDialog is absent or already closed, so the login finishes once
 * the last dialog closes.
 */
package com.wellebex.winner.application.widget.trade;

import android.content.DialogInterface;

class SafetyInfoConfirmListener implements DialogInterface.OnClickListener {
	final LoginHandler handler;

	SafetyInfoConfirmListener(LoginHandler loginHandler) {
		this.handler = loginHandler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if ((this.handler.loginView.loginDialog != null)
				&& (!this.handler.loginView.loginDialog.isShowing()))
			this.handler.loginView.handleLoginResult();
		else if (this.handler.loginView.loginDialog == null)
			this.handler.loginView.handleLoginResult();
	}
}
