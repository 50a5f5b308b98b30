/*
 * Builds and sends the reservation-edit request when the user confirms the change dialog. It
 * combines the date shown in the widget's changeDayView, the amount typed in the dialog and the
 * widget's stockCode.
 */
package com.wellebex.winner.application.widget.trade.cashproduct;

import android.content.DialogInterface;
import android.widget.EditText;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashReservedEditPacket;
import com.wellebex.winner.net.TradeRequests;

class ChangeConfirmListener implements DialogInterface.OnClickListener {
	final ChangeClickListener owner;

	final EditText amountEdit;

	ChangeConfirmListener(ChangeClickListener owner2, EditText e1) {
		this.owner = owner2;
		this.amountEdit = e1;
	}

	private void submitChange() {
		// The date is the text ChangeClickListener put into changeDayView. The amount is passed as
		// typed, so an empty field is sent as an empty string.
		String date = (String) owner.owner.changeDayView.getText();
		String amount = amountEdit.getText().toString();

		CashReservedEditPacket packet = new CashReservedEditPacket();
		packet.setStockCode(owner.owner.stockCode);
		packet.setValidDate(date);
		packet.setReserveBalance(amount);

		owner.owner.requestId = TradeRequests.sendPacketWithPaging(packet,
				owner.owner.reserveHandler, false);

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		submitChange();
	}

}
