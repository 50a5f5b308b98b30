/*
 * OK handler for the cancel result dialog: clears the owner's paging state and reloads the
 * cancellable order list.
 */
package com.wellebex.winner.application.widget.trade.order;

import android.content.DialogInterface;

class CancelCompleteListener implements DialogInterface.OnClickListener {

	final ThirdMarketCancel owner;

	CancelCompleteListener(ThirdMarketCancel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.clearPaging();
		owner.initData();
	}

}
