package com.wellebex.winner.application.widget.trade.margin.slo;

import android.view.View;

import com.wellebex.winner.application.widget.trade.margin.base.ContractStateCallback;

/**
 * Reacts to contract selection on the buy-to-return form; it is set only when pay-back way 2 is
 * enabled.
 */
class BuyRepayCallback implements ContractStateCallback {
	final BuyRepayWidget owner;

	BuyRepayCallback(BuyRepayWidget owner) {
		this.owner = owner;
	}

	@Override
	public void onContractSelected() {
		// Amounts are cleared before the contracts are queried, so the new contract starts from empty
		// values.
		owner.onResetClick();
		owner.queryContracts();
	}

	@Override
	public void onContractCleared() {
		owner.onResetClick();
		// Without a contract the return amount has no meaning, so its row is hidden.
		owner.availableRow.setVisibility(View.GONE);
	}
}
