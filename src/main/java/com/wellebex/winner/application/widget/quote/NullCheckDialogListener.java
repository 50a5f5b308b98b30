package com.wellebex.winner.application.widget.quote;

import android.content.DialogInterface;
import android.os.Message;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.message.MessageHolder;

/**
 * "登录交易" on the download dialog: without a trade account it opens the trade tab (event 1,
 * what 5002), where the login shows. Unlike the Dismiss listeners it never calls dismiss().
 */
class NullCheckDialogListener implements DialogInterface.OnClickListener {

	final QuoteListWidget panel;
	
	NullCheckDialogListener(QuoteListWidget rhs) { panel = rhs; }
	
	@Override
	public void onClick(DialogInterface dialog,
			int which) {
		if (WinnerApplication.getInstance().getServiceManager()
				.getCurrentAccount() == null) {
			Message message = new Message();
			message.what = 5002;
			panel.registerEvent(new MessageHolder(1, message));
		}
	}
}
