package com.wellebex.winner.application.widget.trade.margin.slo;

import android.view.View;

import com.wellebex.winner.application.widget.trade.margin.base.ContractStateCallback;

/**
 * Reacts to contract selection on the spot-return form; it is set only when pay-back way 1 is
 * enabled.
 */
class SpotRepayCallback implements ContractStateCallback {
	final SpotRepayWidget owner;

	SpotRepayCallback(SpotRepayWidget owner) {
		this.owner = owner;
	}

	@Override
	public void onContractSelected() {
		// Amounts are cleared before the contracts are queried again, so no stale value stays shown for
		// the new contract.
		owner.onResetClick();
		owner.queryContracts();
	}

	@Override
	public void onContractCleared() {
		owner.onResetClick();
		// Without a contract there is no return amount to show, so the row is hidden.
		owner.availableRow.setVisibility(View.GONE);
	}
}
