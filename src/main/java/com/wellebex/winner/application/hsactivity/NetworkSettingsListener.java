/*
 * Handles the two buttons of IndexActivity's network-unavailable dialog. The positive button
 * disconnects every session and opens the system wireless settings. The negative button dismisses
 * the dialog. Every click, whatever the button, then finishes IndexActivity.
 */
package com.wellebex.winner.application.hsactivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.wellebex.winner.net.NetworkSession;

class NetworkSettingsListener implements DialogInterface.OnClickListener {
    final IndexActivity activity;

    NetworkSettingsListener(IndexActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        if (whichButton == DialogInterface.BUTTON1) { // 单击了设置按钮
            NetworkSession.disconnectAll();
            Intent enterprise = new Intent(
                    Settings.ACTION_WIRELESS_SETTINGS);
            activity.startActivity(enterprise);
        } else if (whichButton == DialogInterface.BUTTON2) { // 单击了取消按钮
            dialog.dismiss();
        }
        // Reached for any button, so even the settings path leaves the home screen.
        activity.finish();
    }
}
