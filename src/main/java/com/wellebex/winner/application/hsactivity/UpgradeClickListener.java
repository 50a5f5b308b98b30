/*
 * Click handler for update dialogs, shared by two handler types. Each constructor only keeps that
 * handler's activity, which onClick uses to start the viewer.
 */
package com.wellebex.winner.application.hsactivity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.wellebex.winner.application.base.WinnerApplication;

class UpgradeClickListener implements DialogInterface.OnClickListener {
	final Activity activity;

	UpgradeClickListener(IndexNetworkHandler handler) {
		this.activity = handler.activity;
	}

	UpgradeClickListener(MessageHandler handler) {
		this.activity = handler.activity;
	}

	/**
	 * Opens the update address from the settings; the system chooses the app that shows it.
	 */
	public void onClick(DialogInterface dialog, int which) {
		String url = WinnerApplication.getInstance().getDataManager().getString("c_update_url");
		// A missing or empty c_update_url makes the click do nothing here.
		if (url != null && url.length() > 0) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
	}
}
