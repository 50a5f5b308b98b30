/*
 * Dialog OK handler that submits the entrust through the presenter reached via parent.page,
 * passing the first two entries of the split button tag held in tags.
 */
package com.wellebex.winner.application.widget.trade.option;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
	final String[] tags;
	final EntrustClickListener parent;

	ConfirmClickListener(EntrustClickListener parent, String[] tags) {
		this.parent = parent;
		this.tags = tags;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.page.submitEntrust(tags[0], tags[1]);
	}
}
