/*
 * Sends the reservation-cancel request once the user confirms the dialog opened by
 * CancelClickListener. It uses the widget's stockCode and the row's date, and the reply goes to
 * the widget's reserveHandler.
 */
package com.wellebex.winner.application.widget.trade.cashproduct;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashReservedCancelPacket;
import com.wellebex.winner.net.TradeRequests;

class CancelConfirmListener implements DialogInterface.OnClickListener {
	final CancelClickListener owner;

	CancelConfirmListener(CancelClickListener clickListener) {
		this.owner = clickListener;
	}

	private void cancelReserve() {
		CashReservedCancelPacket packet = new CashReservedCancelPacket();
		packet.setStockCode(owner.owner.stockCode);
		packet.setInfoByParam("valid_date", owner.validDate);

		// The returned id overwrites the widget's requestId. stockCode is filled in when
		// ReserveWithdrawHandler receives a 7470 reply, so before that it still holds null.
		owner.owner.requestId = TradeRequests.sendPacketWithPaging(packet,
				owner.owner.reserveHandler, false);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		cancelReserve();
	}

}
