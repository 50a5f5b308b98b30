package com.wellebex.winner.application.widget.trade.option;

import android.widget.CompoundButton;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final OptionEntrustPresenter page;

	CheckChangeListener(OptionEntrustPresenter page) {
		this.page = page;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checked disables input views 2 and 3, and unchecked enables them again; inputViews needs
		// at least four entries.
		if (isChecked) {
			page.inputViews[2].setEnabled(false);
			page.inputViews[3].setEnabled(false);
		} else {
			page.inputViews[2].setEnabled(true);
			page.inputViews[3].setEnabled(true);
		}
	}
}
