/*
 * Dismisses SplashActivity's certificate-expired dialog and, for the positive button, opens the
 * registration widget through showActivationDialog.
 */
package com.wellebex.winner.application.hsactivity;

import android.content.DialogInterface;

class RegisterDialogClickListener implements DialogInterface.OnClickListener {
    final SplashActivity activity;

    RegisterDialogClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // That dialog has only a positive button, so in practice every click opens registration.
        if (which == DialogInterface.BUTTON1) {
            activity.showActivationDialog();
        }
    }
}
