/*
 * Handles network replies for a FuturesDetailView. It acts only on successful combo-package
 * replies (function 36862) whose event id matches the view's latest requestId. The combo is split
 * into sub-packets: a fields packet seeds the view's preSettlementBase and settlementBase, and a
 * real-time packet is posted to the view only when the view is flagged isSpecialCode.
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
 * 组合包行情handler
 *
 */
class ComboQuoteHandler extends Handler {

	final FuturesDetailView panel;

	ComboQuoteHandler(FuturesDetailView view) {
		panel = view;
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
			// Replies to an earlier request carry another event id and are dropped, so a late
			// answer for a previous code is ignored.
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
						panel.preSettlementBase = fields.getPreClosePrice();
						panel.settlementBase = fields.getNewPrice();
					}
				}
				if (packet instanceof QuoteRealTimePacket) {
					rt = (QuoteRealTimePacket) packet;
					isRT = rt.setAnsCodeInfo(panel.codeInfo);
				}
			}

			// isRT and rt describe only the last real-time sub-packet in the combo, and
			// settlementBase is replaced by its price before the packet is posted.
			if (true == isRT && null != rt && null != rt.getAnsDataObj()) {
				if (panel.isSpecialCode) {
					rt.setAnsCodeInfo(panel.codeInfo);
					panel.settlementBase = rt.getNewPrice();
					panel.postRealTimePacket(rt);
				}
			}
			break;
		}
	}
}
