/*
 * A dialog button handler that closes its dialog; it also holds an UpdateView reference.
 */
package com.wellebex.winner.items;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	DismissDialogListener(UpdateView updateView) {
		view = updateView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	final UpdateView view;
}
