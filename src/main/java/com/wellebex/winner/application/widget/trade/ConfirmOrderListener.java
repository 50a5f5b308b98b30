package com.wellebex.winner.application.widget.trade;

import android.content.DialogInterface;
import android.widget.EditText;

import com.wellebex.winner.net.TradeRequests;

/**
 * Dialog button handler that saves the text typed in the dialog as the owner's fund account type.
 * It then sends the special-user verification request with the login form's values and closes the
 * dialog.
 */
class ConfirmOrderListener implements android.content.DialogInterface.OnClickListener {
	final TradeLoginWidget owner;
	final EditText input;

	ConfirmOrderListener(TradeLoginWidget tradeloginwidget, EditText edittext) {
		owner = tradeloginwidget;
		input = edittext;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		String s = owner.accountEditText.getText().toString();
		owner.fundAccountType = input.getText().toString();
		// The spinner position picks a column from rows 1 and 2 of the current config's options,
		// so it must be within their length.
		int j = owner.accountTypeSpinner.getSelectedItemPosition();
		TradeRequests.verifySpecialUser(owner.fundAccountType, owner.idKind,
				owner.mobileNo, s, owner.passwordEditText.getText().toString(),
				owner.currentConfig.getOptions()[1][j],
				owner.currentConfig.getOptions()[2][j], owner.networkListener);
		dialoginterface.dismiss();
	}
}
