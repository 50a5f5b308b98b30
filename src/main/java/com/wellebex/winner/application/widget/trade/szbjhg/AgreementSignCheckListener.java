/*
 * Enables the new-amount field on AgreementSignEntrustView only while the watched check box is
 * ticked.
 */
package com.wellebex.winner.application.widget.trade.szbjhg;

import android.widget.CompoundButton;

class AgreementSignCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final AgreementSignEntrustView signView;

	AgreementSignCheckListener(AgreementSignEntrustView view) {
		signView = view;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unticking disables the field but leaves any text in it as it was.
		signView.newMoneyEdit.setEnabled(isChecked);
	}
}
