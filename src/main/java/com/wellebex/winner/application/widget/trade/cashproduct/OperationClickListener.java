/*
 * Click handler for the popup's two operation buttons; it closes the popup, then opens the
 * matching dialog.
 */
package com.wellebex.winner.application.widget.trade.cashproduct;

import android.view.View;

import com.wellebex.stockwinner.zxzqhd.R;

class OperationClickListener implements View.OnClickListener
{
	final CashProductListView owner;
	OperationClickListener(CashProductListView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		// Closing first also fires PopupDismissListener, if one was set.
		if (owner.popupWindow != null && owner.popupWindow.isShowing()) {
			owner.popupWindow.dismiss();
		}

		// These are string resource ids, because createOperationButton uses the label id as the
		// view id.
		switch (view.getId()) {
		case R.string.xjb_cash_query_opera_modify:
			owner.showModifyDialog();
			break;
		case R.string.xjb_cash_query_opera_cancel:
			owner.showCancelDialog();
			break;
		}
	}

}
