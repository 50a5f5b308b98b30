/*
 * Dismisses the dialog stored as loginDialog and runs handleLoginResult only when tipDialog is
 * absent or already closed, so the login finishes once the last dialog closes.
 */
package com.wellebex.winner.application.widget.trade;

import android.content.DialogInterface;

class AlertConfirmListener implements DialogInterface.OnClickListener {
	final LoginHandler handler;

	AlertConfirmListener(LoginHandler loginHandler) {
		this.handler = loginHandler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if ((this.handler.loginView.tipDialog != null)
				&& (!this.handler.loginView.tipDialog.isShowing()))
			this.handler.loginView.handleLoginResult();
		else if (this.handler.loginView.tipDialog == null)
			this.handler.loginView.handleLoginResult();
	}
}
