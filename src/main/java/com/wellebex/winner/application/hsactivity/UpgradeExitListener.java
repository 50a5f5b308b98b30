package com.wellebex.winner.application.hsactivity;

import android.content.DialogInterface;

class UpgradeExitListener extends UpgradeClickListener {

	UpgradeExitListener(MessageHandler handler) {
		super(handler);
	}

	/**
	 * A forced update: after opening the update address the client closes.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		super.onClick(dialog, which);
		activity.finish();
	}
}
