package com.wellebex.winner.application.widget.register;

import android.app.AlertDialog;

/**
 * Runnable to show an alert dialog on the UI thread.
 */
class AlertShowRunnable implements Runnable {
    final RegisterWidget owner;
    final AlertDialog.Builder builder;

    AlertShowRunnable(RegisterWidget registerWidget, AlertDialog.Builder alertBuilder) {
        owner = registerWidget;
        builder = alertBuilder;
    }

    /**
     * The dialog is created only when run, so the builder made in onRegisterResponse is shown via
     * runOnUiThread2.
     */
    public void run() {
        builder.create().show();
    }
}
