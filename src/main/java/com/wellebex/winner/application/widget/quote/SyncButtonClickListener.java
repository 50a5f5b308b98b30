package com.wellebex.winner.application.widget.quote;

import android.view.View;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.register.RegisterWidget;

/**
 * Handles the upload and download buttons for the user's stock list.
 */
class SyncButtonClickListener implements android.view.View.OnClickListener {

	final QuoteListWidget owner;
	
	SyncButtonClickListener(QuoteListWidget arg1) {
		super();
		owner = arg1;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.upload_mystock:
			// An unregistered phone is sent to RegisterWidget first; a registered one gets the
			// upload and download dialogs. Other ids are ignored.
			if (!owner.getWinnerApplication().getSettings().isLoggedIn()) {
				(new RegisterWidget(owner.context)).show2();
			} else {
				owner.showUploadDialog();
			}
			break;
		case R.id.download_mystock:
			if (!owner.getWinnerApplication().getSettings().isLoggedIn()) {
				(new RegisterWidget(owner.context)).show2();
			} else {
				owner.showDownloadDialog();
			}
			break;

		}
	}
}
