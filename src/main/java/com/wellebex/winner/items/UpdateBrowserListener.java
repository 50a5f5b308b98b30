/*
 * A dialog button handler that reads c_update_url from the data manager. It launches an
 * ACTION_VIEW intent for that address from the UpdateView's context.
 */
package com.wellebex.winner.items;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.wellebex.winner.application.base.WinnerApplication;

class UpdateBrowserListener implements DialogInterface.OnClickListener {
	UpdateBrowserListener(UpdateView updateView, WinnerApplication app) {
		this.view = updateView;
		this.app = app;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String url = app.getDataManager().getString("c_update_url");
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri uri = Uri.parse(url);
		intent.setData(uri);
		// startActivity throws ActivityNotFoundException if no installed app accepts the URI.
		view.getContext().startActivity(intent);
	}

	final UpdateView view;
	final WinnerApplication app;
}
