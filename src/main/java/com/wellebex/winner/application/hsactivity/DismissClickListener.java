/*
 * Dismisses its dialog without other effect. It backs the "继续使用" button of the suggested-upgrade
 * dialog, so the app simply carries on.
 */
package com.wellebex.winner.application.hsactivity;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final IndexNetworkHandler handler;

	DismissClickListener(IndexNetworkHandler handler) {
		this.handler = handler;
	}

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
