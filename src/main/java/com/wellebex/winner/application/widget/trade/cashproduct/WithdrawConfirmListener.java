/*
 * Sends the reservation registration when the user confirms the withdraw dialog. It combines the
 * spinner's selected date, the typed amount and the widget's stockCode, and the reply goes to
 * reserveHandler.
 */
package com.wellebex.winner.application.widget.trade.cashproduct;

import android.content.DialogInterface;
import android.widget.EditText;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashReservedRegPacket;
import com.wellebex.winner.net.TradeRequests;

class WithdrawConfirmListener implements DialogInterface.OnClickListener {
	final WithdrawClickListener owner;
	final EditText amountEdit;

	WithdrawConfirmListener(WithdrawClickListener withdrawClickListener,
			EditText amountEdit2) {
		this.owner = withdrawClickListener;
		this.amountEdit = amountEdit2;
	}

	private void submitWithdraw() {
		// getSelectedItem returns null if the date reply never filled the spinner, so the packet
		// then carries a null date. The amount is sent as typed.
		String date = (String) owner.owner.daySpinner.getSelectedItem();
		String amount = amountEdit.getText().toString();

		CashReservedRegPacket packet = new CashReservedRegPacket();
		packet.setValidDate(date);
		packet.setReserveBalance(amount);
		packet.setStockCode(owner.owner.stockCode);

		owner.owner.requestId = TradeRequests.sendPacketWithPaging(packet,
				owner.owner.reserveHandler, false);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		submitWithdraw();
	}

}
