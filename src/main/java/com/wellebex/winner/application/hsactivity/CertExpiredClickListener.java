/*
 * Dismisses the certificate-expired dialog, then marks tasks as loaded and restarts registration
 * or activation on the activity reached through the owning MessageHandler.
 */
package com.wellebex.winner.application.hsactivity;

import android.content.DialogInterface;

class CertExpiredClickListener implements DialogInterface.OnClickListener {
    final MessageHandler owner;

    CertExpiredClickListener(MessageHandler owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Marked first, so the enterIndexIfReady call inside registerOrActivate's blank-credential
        // path can already count this step as done.
        this.owner.activity.app.markTasksLoaded();
        this.owner.activity.registerOrActivate();
    }
}
