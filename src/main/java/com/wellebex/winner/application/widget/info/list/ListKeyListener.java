/*
 * Key listener attached to the info list. It inspects first presses, but its switch has only a
 * default branch, so no key is acted on.
 */
package com.wellebex.winner.application.widget.info.list;

import android.view.KeyEvent;
import android.view.View;

class ListKeyListener implements View.OnKeyListener {

	final InfoListWidget owner;

	ListKeyListener(InfoListWidget owner) {
		this.owner = owner;
	}

	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getRepeatCount() == 0 && event.getAction() != KeyEvent.ACTION_UP) {
			switch (keyCode) {
			default:
				break;
			}
		}
		// Returning false leaves every key to the ListView's normal handling.
		return false;
	}
}
