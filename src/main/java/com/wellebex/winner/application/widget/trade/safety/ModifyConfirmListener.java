/*
 * On confirming the success dialog, copies the edit box text to the current-message view, then
 * clears the box; clearing first would copy an empty string.
 */
package com.wellebex.winner.application.widget.trade.safety;

import android.content.DialogInterface;

class ModifyConfirmListener implements DialogInterface.OnClickListener {
	final ModifyReserveHandler owner;

	ModifyConfirmListener(ModifyReserveHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.owner.currentMessageTv.setText(owner.owner.modifyMessageEt
				.getText().toString());
		owner.owner.modifyMessageEt.setText("");
	}
}
