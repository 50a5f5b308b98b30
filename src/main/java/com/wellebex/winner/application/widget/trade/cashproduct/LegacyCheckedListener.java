/*
 * Disables CashProtectAgreementPage's date field while the box is ticked and enables it again when
 * the box is unticked.
 */
package com.wellebex.winner.application.widget.trade.cashproduct;

import android.widget.CompoundButton;

class LegacyCheckedListener implements
		CompoundButton.OnCheckedChangeListener {
	final CashProtectAgreementPage owner;

	LegacyCheckedListener(CashProtectAgreementPage owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			owner.dateEdit.setEnabled(false);
		} else {
			owner.dateEdit.setEnabled(true);
		}
	}
}
