/*
 * Opens the new-reservation dialog from the widget's button. It requests the allowed dates,
 * inflates a view with a date spinner and an amount field, and on confirm lets
 * WithdrawConfirmListener send the registration.
 */
package com.wellebex.winner.application.widget.trade.cashproduct;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.wellebex.stockwinner.zxzqhd.R;

class WithdrawClickListener implements View.OnClickListener {
	final ReserveWithdrawWidget owner;

	WithdrawClickListener(ReserveWithdrawWidget owner) {
		this.owner = owner;
	}

	protected void showWithdrawDialog() {
		// Sent first. Its reply goes through reserveHandler, which fills whichever spinner
		// daySpinner points to at that time, normally the one assigned below.
		owner.queryReservedDates();
		LayoutInflater inflater = LayoutInflater.from(owner.getContext());
		View withdrawView = inflater.inflate(
				R.layout.dialog_reserve_withdraw_view, null);
		owner.daySpinner = (Spinner) withdrawView
				.findViewById(R.id.sp_reserve_withdraw_day);
		EditText amountEdit = (EditText) withdrawView
				.findViewById(R.id.et_reserve_withdraw_money_amount);

		new AlertDialog.Builder(owner.getContext())
				.setTitle("预约取款")
				.setView(withdrawView)
				.setPositiveButton(R.string.button_confirm,
						new WithdrawConfirmListener(this, amountEdit))
				.setNegativeButton(R.string.dialog_cancel_btn_text, null)
				.create().show();
	}

	@Override
	public void onClick(View v) {
		showWithdrawDialog();
	}

}
