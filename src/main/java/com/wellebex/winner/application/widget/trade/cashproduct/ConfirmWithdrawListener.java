/*
 * Positive-button handler for the confirmation built in FundsReserveSetWidget.confirmWithdraw. It
 * sends the already-filled withdraw packet, and the widget's FundsResultHandler receives the
 * reply.
 */
package com.wellebex.winner.application.widget.trade.cashproduct;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductWithdrawPacket;
import com.wellebex.winner.net.TradeRequests;

class ConfirmWithdrawListener implements DialogInterface.OnClickListener {
	final FundsReserveSetWidget owner;
	final CashProductWithdrawPacket packet;

	ConfirmWithdrawListener(FundsReserveSetWidget owner,
			CashProductWithdrawPacket packet2) {
		this.owner = owner;
		this.packet = packet2;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The amount field can be cleared before sending because the packet already holds that
		// value, set in confirmWithdraw.
		owner.reserveAmountView.setText("");
		TradeRequests.sendPacketWithPaging(this.packet, owner.resultHandler,
				false);
	}
}
