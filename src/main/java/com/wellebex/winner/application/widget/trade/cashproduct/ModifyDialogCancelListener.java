/*
 * Negative-button handler for CashProductListView's modify dialog; its onClick is empty, so
 * pressing it only closes the dialog.
 */
package com.wellebex.winner.application.widget.trade.cashproduct;

import android.content.DialogInterface;

class ModifyDialogCancelListener implements DialogInterface.OnClickListener
{
	final CashProductListView owner;

	ModifyDialogCancelListener(final CashProductListView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{

	}
}
