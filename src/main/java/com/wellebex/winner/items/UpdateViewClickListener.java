/*
 * A click handler that asks the UpdateView to check for a newer version.
 */
package com.wellebex.winner.items;

import android.view.View;

class UpdateViewClickListener implements View.OnClickListener {
	UpdateViewClickListener(UpdateView updateView) {
		view = updateView;
	}

	@Override
	public void onClick(View v) {
		view.checkVersion();
	}

	final UpdateView view;
}
