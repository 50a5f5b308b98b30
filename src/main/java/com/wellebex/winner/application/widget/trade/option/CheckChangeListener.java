package com.wellebex.winner.application.widget.trade.option;

import android.widget.CompoundButton;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final OptionEntrustPresenter page;

	CheckChangeListener(OptionEntrustPresenter page) {
		this.page = page;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checked disables buttons 2 and 3, and unchecked enables them again; buttons needs
		// at least four entries.
		if (isChecked) {
			page.buttons[2].setEnabled(false);
			page.buttons[3].setEnabled(false);
		} else {
			page.buttons[2].setEnabled(true);
			page.buttons[3].setEnabled(true);
		}
	}
}
