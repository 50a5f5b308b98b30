/*
 * Posted through the handler to give the contract spinner its freshly built adapter, which may be
 * null, and then to select any pending option code.
 */
package com.wellebex.winner.application.widget.trade.option;

import android.widget.SimpleAdapter;

import com.wellebex.winner.model.QueryField;

class ContractAdapterUpdater implements Runnable {
	final SimpleAdapter adapter;
	final OptionExerciseController owner;

	ContractAdapterUpdater(OptionExerciseController owner, SimpleAdapter adapter) {
		this.owner = owner;
		this.adapter = adapter;
	}

	@Override
	public void run() {
		// The adapter must be set first, because selectPendingContract searches the spinner's
		// current adapter rows.
		owner.getTradeInfo().setAdapter(QueryField.contract, adapter);
		owner.selectPendingContract();
	}
}
