/*
 * Positive-button handler for WithdrawWidget's cancel dialog; it sends the withdrawal for the row
 * selected in the owner's queryResult.
 */
package com.wellebex.winner.application.widget.trade.order2;

import android.content.DialogInterface;

class WithdrawConfirmListener implements DialogInterface.OnClickListener {
	final WithdrawWidget owner;

	WithdrawConfirmListener(WithdrawWidget owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.sendWithdraw(this.owner.queryResult);
	}
}
