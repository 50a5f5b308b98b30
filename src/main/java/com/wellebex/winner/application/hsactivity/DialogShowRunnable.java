/*
 * Shows a prepared AlertDialog.Builder when run, so a caller can build a dialog on one thread and
 * post its display to a Handler.
 */
package com.wellebex.winner.application.hsactivity;

import android.app.AlertDialog;

class DialogShowRunnable implements Runnable {
	final MessageHandler owner;
	final AlertDialog.Builder builder;

	DialogShowRunnable(MessageHandler owner, AlertDialog.Builder builder) {
		this.owner = owner;
		this.builder = builder;
	}

    public void run() {
        builder.show();
    }
}
