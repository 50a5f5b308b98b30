/*
 * OK handler of the non-Wi-Fi warning dialog; it reaches the update view through its
 * UpdateClickListener and starts the same update, setting the same updating flag as the Wi-Fi
 * path.
 */
package com.wellebex.winner.application.widget.safe;

import android.content.DialogInterface;

import com.trendmicro.tmmssuite.sdk.PatternUpdateAgent;

class UpdateDialogListener implements DialogInterface.OnClickListener {

	final UpdateClickListener owner;
	UpdateDialogListener(UpdateClickListener listener) {
		this.owner = listener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		PatternUpdateAgent.updatePattern(owner.view.getContext(), owner.view.updateListener);
		owner.view.updating = true;
	}
	
}
