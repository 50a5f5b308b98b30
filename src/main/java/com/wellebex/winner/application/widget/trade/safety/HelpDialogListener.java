/*
 * Closes the help dialog that ModifyButtonListener opens when its confirm button is pressed; it
 * only dismisses it.
 */
package com.wellebex.winner.application.widget.trade.safety;

import android.content.DialogInterface;

class HelpDialogListener implements DialogInterface.OnClickListener {
	final ModifyButtonListener owner;

	HelpDialogListener(ModifyButtonListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
