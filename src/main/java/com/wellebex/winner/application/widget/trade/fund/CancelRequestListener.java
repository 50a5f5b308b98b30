/*
 * Positive-button handler of the cancel confirmation dialog; it starts the cancel request for the
 * row the widget selected.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.content.DialogInterface;

class CancelRequestListener implements DialogInterface.OnClickListener {
	
	CancelRequestListener(FundCancelWidget widget){
		this.widget=widget;
	}
	final FundCancelWidget widget;
	@Override
	public void onClick(DialogInterface dialog, int which) {
		widget.cancelEntrust();
	}

}
