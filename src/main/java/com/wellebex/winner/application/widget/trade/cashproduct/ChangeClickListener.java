/*
 * Opens the edit dialog for one reserved-withdrawal row. It inflates a layout that shows the row's
 * date and an amount field; on confirm, ChangeConfirmListener reads both and sends the change. The
 * date view is kept on the widget, not passed to the confirm listener, so opening another change
 * dialog replaces that reference.
 */
package com.wellebex.winner.application.widget.trade.cashproduct;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.zxzqhd.R;

class ChangeClickListener implements View.OnClickListener {
	final ReserveWithdrawWidget owner;
	String validDate;

	public ChangeClickListener(ReserveWithdrawWidget rwWidget, String validDate) {
		this.owner = rwWidget;
		this.validDate = validDate;
	}

	private void showChangeDialog() {
		LayoutInflater inflater = LayoutInflater.from(owner.getContext());
		View withdrawView = inflater.inflate(
				R.layout.dialog_reserve_withdraw_change_view, null);

		// Shared through the widget so that ChangeConfirmListener can read the displayed date back
		// when the user confirms.
		owner.changeDayView = (TextView) withdrawView
				.findViewById(R.id.tv_reserve_withdraw_change_day);
		owner.changeDayView.setText(this.validDate);
		EditText amountEdit = (EditText) withdrawView
				.findViewById(R.id.et_reserve_withdraw_change_money_amount);

		new AlertDialog.Builder(owner.getContext())
				.setTitle("预约变更")
				.setView(withdrawView)
				.setPositiveButton(R.string.button_confirm,
						new ChangeConfirmListener(this, amountEdit))
				.setNegativeButton(R.string.dialog_cancel_btn_text, null)
				.create().show();
	}

	@Override
	public void onClick(View v) {
		showChangeDialog();
	}

}
