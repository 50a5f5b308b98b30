/*
 * When the operation popup closes, posts what 101 to the list view's handler with the stored
 * negative overflow as arg1.
 */
package com.wellebex.winner.application.widget.trade.cashproduct;

import android.os.Message;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener
{
	final CashProductListView owner;
	final int offset;
	PopupDismissListener(CashProductListView owner, int offsets)
	{
		this.owner = owner;
		this.offset = offsets;
	}

	@Override
	public void onDismiss()
	{
		// 101 must equal CashProductListView's dismissWhat. offset is the negative height, for
		// example -40, the opposite sign of the 40 posted when the popup opened.
		Message.obtain(owner.handler, 101, offset, 0).sendToTarget();
	}
}
