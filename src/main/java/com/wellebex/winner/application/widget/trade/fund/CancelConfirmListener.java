/*
 * Handles the close button of the cancel-result dialog: it drops the cancelled row, goes back to
 * page one and rebinds the table.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.content.DialogInterface;

class CancelConfirmListener implements DialogInterface.OnClickListener {

	CancelConfirmListener(FundCancelWidget widget){
		this.widget=widget;
	}

	final FundCancelWidget widget;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		widget.entrustQuery.deleteRow(widget.selectedIndex);
		widget.resetToFirstPage();
		widget.setQuery(widget.entrustQuery);
	}
}
