package com.wellebex.winner.application.widget.trade.szbjhg;

import android.content.DialogInterface;

/**
 * Closes a dialog on the first button click and ignores any later clicks, so dismiss is called at
 * most once per listener.
 */
class DismissOnceListener implements DialogInterface.OnClickListener {

	/**
	 * Starts false and is never reset, so a listener cannot be reused for a second dialog.
	 */
	boolean dismissed;
	final AgreementSignEntrustView signView;

	DismissOnceListener(AgreementSignEntrustView view) {
		signView = view;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (!dismissed) {
			dismissed = true;
			dialog.dismiss();
		}
	}
}
