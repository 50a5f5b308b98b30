/*
 * Dialog list handler that closes the dialog and copies the chosen account string into the login
 * account field.
 */
package com.wellebex.winner.application.widget.trade;

import android.content.DialogInterface;

class SpinnerChoiceListener implements android.content.DialogInterface.OnClickListener {
	final TradeLoginWidget owner;
	final String accountArray[];

	SpinnerChoiceListener(TradeLoginWidget tradeloginwidget, String as[]) {
		owner = tradeloginwidget;
		accountArray = as;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		dialoginterface.dismiss();
		// The clicked index must be within accountArray.
		owner.accountEditText.setText(accountArray[i]);
	}
}
