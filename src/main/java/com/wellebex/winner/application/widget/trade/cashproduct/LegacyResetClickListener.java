/*
 * Resets the CashProtectAgreementPage form by calling its refreshForm whenever the attached view
 * is clicked.
 */
package com.wellebex.winner.application.widget.trade.cashproduct;

import android.view.View;

class LegacyResetClickListener implements View.OnClickListener {
	final CashProtectAgreementPage owner;

	LegacyResetClickListener(CashProtectAgreementPage owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.refreshForm();
	}
}
