/*
 * A dialog button handler that opens the address stored under c_update_url with an ACTION_VIEW
 * intent. The intent is started from the UpdateView's context, so an app able to view that address
 * handles it.
 */
package com.wellebex.winner.items;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.wellebex.winner.application.base.WinnerApplication;

class UpdateBrowserFallbackListener implements DialogInterface.OnClickListener {
	UpdateBrowserFallbackListener(UpdateView updateView, WinnerApplication app) {
		view = updateView;
		this.app = app;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String url = app.getDataManager().getString("c_update_url");
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri uri = Uri.parse(url);
		intent.setData(uri);
		// If no installed app can handle the URI, startActivity throws ActivityNotFoundException.
		view.getContext().startActivity(intent);
	}

	final UpdateView view;
	final WinnerApplication app;
}
