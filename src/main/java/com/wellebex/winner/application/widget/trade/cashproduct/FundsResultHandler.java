/*
 * Receives network replies for FundsReserveSetWidget and tells them apart by function id. A 7470
 * reply fills the form from its first row. A 28503 reply shows a success toast, reloads the
 * setting and announces the change with event 7. Other ids are ignored.
 */
package com.wellebex.winner.application.widget.trade.cashproduct;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductRegQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.NetworkEventHandler;

class FundsResultHandler extends NetworkEventHandler {
	final FundsReserveSetWidget owner;

	FundsResultHandler(FundsReserveSetWidget owner) {
		this.owner = owner;
	}

	@Override
	public void onFinished() {

	}

	@Override
	public void onSuccess(Message msg) {
		INetworkEvent event = (INetworkEvent) msg.obj;
		int functionId = event.getFunctionId();
		byte[] packetData = event.getMessageBody();
		if (functionId == 7470) {
			CashProductRegQuery packet = new CashProductRegQuery(packetData);
			// An empty reply leaves the form as it was. setIndex(0) selects the first row before
			// its fields are read.
			if (packet.getRowCount() > 0) {
				packet.setIndex(0);
				owner.showRegQuery(packet);
			}
		} else if (functionId == 28503) {
			CommonUtils.showToast(owner.getContext(), owner.getContext()
					.getResources().getString(R.string.success));
			// Reloads without a fund filter, so the form shows the updated setting.
			owner.loadRegQuery(null);
			Message message = new Message();
			MessageHolder holder = new MessageHolder(7, message);
			owner.sendEvent(holder);
		}
	}
}
