/*
 * Network callback for the stock name lookup made when a quote-board row fills the entrust form:
 * only function 217 answers are read, and the first row's stock name, if there is one, goes into
 * the owner's name label.
 */
package com.wellebex.winner.application.widget.trade.order;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.tools.NetworkEventHandler;

class StockNameHandler extends NetworkEventHandler {

	final ThirdMarketEntrustBase owner;

	StockNameHandler(ThirdMarketEntrustBase owner) {
		this.owner = owner;
	}

	@Override
	public void onFinished() {
	}

	@Override
	public void onSuccess(Message msg) {
		INetworkEvent message = (INetworkEvent) msg.obj;
		int functionNo = message.getFunctionId();
		byte[] binary = message.getMessageBody();

		if (functionNo == 217) {
			MacsStockExQuery query = new MacsStockExQuery(binary);
			if (query.nextRow()) {
				owner.codeNameLabel.setText(query.getStockName());
			}
		}
	}
}
