/*
 * Supplies the per-row action text and the tap behaviour for CashOrderCancelHandler's table. A row
 * shows the cancel label only when its occur_balance is a positive number. A tap either acts on
 * the row at once or first shows a confirmation dialog, depending on whether the owner has a
 * title.
 */
package com.wellebex.winner.application.widget.trade.szbjhg;

import android.app.AlertDialog;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.trade.TradeTableWidget;
import com.wellebex.winner.application.widget.trade.base.TableItemCallback;
import com.wellebex.winner.tools.CommonUtils;

class CancelConfirmDialogHandler implements TableItemCallback {

	final CashOrderCancelHandler owner;

	CancelConfirmDialogHandler(CashOrderCancelHandler handler) {
		owner = handler;
	}

	@Override
	public String getColumnText(int index) {
		// text stays null for zero or negative amounts, so those rows get no action label.
		String text = null;
		TradeQuery tradeQuery = ((TradeTableWidget) owner.getHost())
				.queryAt(index);
		String data = tradeQuery.getInfoByParam("occur_balance");
		// Example: "150.00" shows the label, while "0", "-5", "abc" and a blank value all return
		// null.
		if (!CommonUtils.isNumeric(data)) {
			return null;
		}
		if (Double.parseDouble(data) > 0) {
			text = "撤单";
		}
		return text;
	}

	@Override
	public void onItemClick(View view, int position) {
		String title = owner.getTitle();
		// CashOrderCancelHandler.getTitle returns null, so with that owner a tap sends the cancel
		// order at once without a dialog.
		if (title == null) {
			owner.onIndexSelected(position);
		} else {
			new AlertDialog.Builder(owner.getContext())
					.setIcon(android.R.drawable.ic_menu_agenda)
					.setTitle(R.string.tradeconfirm_dialog_title)
					.setMessage(title)
					.setPositiveButton(android.R.string.ok,
							new CancelConfirmClickListener(this, position))
					.setNegativeButton(android.R.string.cancel, null).show();
		}
	}
}
