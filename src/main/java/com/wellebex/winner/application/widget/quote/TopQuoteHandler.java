/*
 * Handler for the top bar's fields-quote replies. On a successful 1039 reply it stores the stock
 * name and schedules a title refresh. Failures, other function ids and non-network messages are
 * ignored.
 */
package com.wellebex.winner.application.widget.quote;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

class TopQuoteHandler extends Handler {
	final QuoteTopBar quoteTop;

	TopQuoteHandler(QuoteTopBar quoteTop) {
		this.quoteTop = quoteTop;
	}

	@Override
	public void handleMessage(Message msg) {
		if (null != msg.obj && msg.obj instanceof INetworkEvent) {
			INetworkEvent event = (INetworkEvent) msg.obj;
			if (event.getReturnCode() == 0) {
				switch (event.getFunctionId()) {
				case 1039: // fields quote reply
					QuoteFieldsPacket reply = new QuoteFieldsPacket(
							event.getMessageBody());
					// Skips the reply when setAnsCodeInfo returns false for the bar's current
					// codeInfo.
					if (reply.setAnsCodeInfo(quoteTop.codeInfo)) {
						quoteTop.stockName = reply.getStockName();
						quoteTop.updateStockTitle();
					}
					break;
				}
			}
		}
	}
}
