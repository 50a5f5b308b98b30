/*
 * Handles network replies for an IndexDetailsPanel. It acts only on successful combo-package
 * replies (function 36862) that answer the panel's latest requestId. A fields sub-packet sets the
 * panel's preClosePrice and lastPrice. A real-time sub-packet is pushed to the panel for display
 * only when the panel's code is an index kind.
 */
package com.wellebex.winner.application.widget.quote;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

/**
 * 指数面板handler
 *
 */
class IndexDetailsHandler extends Handler {

	final IndexDetailsPanel panel;

	IndexDetailsHandler(IndexDetailsPanel idxDetailsPanel) {
		panel = idxDetailsPanel;
	}

	@Override
	public void handleMessage(Message msg) {
		if (null == msg.obj || !(msg.obj instanceof INetworkEvent)) {
			return;
		}

		INetworkEvent event = (INetworkEvent) msg.obj;
		if (event.getReturnCode() != 0) {
			return;
		}

		switch (event.getFunctionId()) {
		case 36862: // 组合包
			// Ids from earlier requests don't match, so a late reply for a previous code leaves
			// the panel unchanged.
			if (panel.requestId != event.getEventId()) {
				return;
			}
			QuoteComboPacket combo = new QuoteComboPacket(
					event.getMessageBody());
			if (null == combo || null == combo.getAnsDataObj()) {
				return;
			}

			QuoteFieldsPacket fields = null;
			QuoteRealTimePacket rt = null;
			boolean isRT = false;

			int size = combo.getAnsSize();
			for (int i = 0; i < size; i++) {
				QuotePacket packet = QuoteReponsePacketFactory.getQuotePacket(combo
						.getAnsPacket(i));
				if (packet instanceof QuoteFieldsPacket) {
					fields = (QuoteFieldsPacket) packet;
					if (null != fields && null != fields.getAnsDataObj()) {
						fields.setAnsCodeInfo(panel.codeInfo);
						panel.preClosePrice = fields.getPreClosePrice();
						panel.lastPrice = fields.getNewPrice();
					}
				}
				if (packet instanceof QuoteRealTimePacket) {
					rt = (QuoteRealTimePacket) packet;
					isRT = rt.setAnsCodeInfo(panel.codeInfo);
				}
			}

			// isRT and rt reflect only the last real-time sub-packet; lastPrice is replaced by its
			// price before pushing so that refreshRealTime colours against it.
			if (true == isRT && null != rt && null != rt.getAnsDataObj()) {
				if (panel.isIndexKind) {
					panel.lastPrice = rt.getNewPrice();
					panel.pushRealTime(rt);
				}
			}
			break;
		}
	}
}
