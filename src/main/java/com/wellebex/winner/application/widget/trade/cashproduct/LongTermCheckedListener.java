/*
 * Disables the expiry-date field while the long-term box is ticked and re-enables it when
 * unticked; the field's text stays as it is.
 */
package com.wellebex.winner.application.widget.trade.cashproduct;

import android.widget.CompoundButton;

class LongTermCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final FundsReserveSetWidget owner;

	LongTermCheckedListener(FundsReserveSetWidget owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			owner.expiryDateEdit.setEnabled(false);
		} else {
			owner.expiryDateEdit.setEnabled(true);
		}
	}
}
