/*
 * Handles a tap on one reservation row's cancel button by showing a yes/no dialog. Only the
 * positive button acts: it hands off to CancelConfirmListener, which reads owner and validDate
 * from this object to build the cancel request.
 */
package com.wellebex.winner.application.widget.trade.cashproduct;

import android.app.AlertDialog;
import android.view.View;

import com.wellebex.stockwinner.zxzqhd.R;

class CancelClickListener implements View.OnClickListener {
	final ReserveWithdrawWidget owner;
	/**
	 * The row's date with its dashes removed, as ReserveListAdapter passes it; it is sent
	 * unchanged as the valid_date parameter.
	 */
	String validDate;

	public CancelClickListener(ReserveWithdrawWidget rwWidget, String validDate) {
		this.owner = rwWidget;
		this.validDate = validDate;
	}

	private void showCancelConfirm() {
		new AlertDialog.Builder(owner.getContext())
				.setTitle("预约取消")
				.setMessage("是否取消此预约?")
				.setPositiveButton(R.string.button_confirm,
						new CancelConfirmListener(this))
				.setNegativeButton(R.string.dialog_cancel_btn_text, null)
				.create().show();
	}

	@Override
	public void onClick(View v) {
		showCancelConfirm();
	}
}
