/*
 * Flips the checked state of the tapped shortcut item. Nothing is saved until the dialog's confirm
 * button is pressed.
 */
package com.wellebex.winner.application.widget.indexpage;

import android.view.View;

import com.wellebex.winner.items.ShortCutItem;

class ItemToggleListener implements View.OnClickListener {
	
	ShortCutDialog dialog;
	
	ItemToggleListener(ShortCutDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		ShortCutItem item = (ShortCutItem) v;
		if (item.isChecked()) {
			item.setChecked(false);
		} else {
			item.setChecked(true);
		}
	}
}
