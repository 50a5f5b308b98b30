/*
 * Handles replies to OptionRealtimeWidget's requests. A successful reply with function id 36862 is
 * parsed as a combined packet. Each contained answer is rebuilt by QuoteReponsePacketFactory and
 * dispatched by its type to the owner. Messages that are not network events, that carry a nonzero
 * return code, or that have any other function id are dropped.
 */
package com.wellebex.winner.application.widget.quote.option;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

/**
 * 
 * 描述：RealtimeHandler
 * 
 */
class RealtimeHandler extends Handler {

	final OptionRealtimeWidget owner;

	RealtimeHandler(OptionRealtimeWidget owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj != null && msg.obj instanceof INetworkEvent) {
			INetworkEvent networkEvent = (INetworkEvent) msg.obj;
			if (networkEvent.getReturnCode() == 0) {
				switch (networkEvent.getFunctionId()) {
				case 36862: // 组合行情应答
					QuoteComboPacket packet = new QuoteComboPacket(
							networkEvent.getMessageBody());
					if (packet != null && packet.getAnsDataObj() != null) {
						// Answers are handled in index order, so the order in which the two kinds
						// of updater are handed to runOnUiThread2 follows the order of the reply's
						// parts.
						for (int index = 0; index < packet.getAnsSize(); ++index) {
							QuotePacket quotePacket = QuoteReponsePacketFactory
									.getQuotePacket(packet
											.getAnsPacket(index));
							// Field answers without a data object are skipped, and answers that
							// are neither fields nor realtime packets are ignored.
							if (quotePacket instanceof QuoteFieldsPacket) {
								QuoteFieldsPacket fieldsPacket = (QuoteFieldsPacket) quotePacket;
								if (fieldsPacket != null
										&& fieldsPacket.getAnsDataObj() != null) {
										owner.updateFields(fieldsPacket);
								}
							} else if (quotePacket instanceof QuoteRealTimePacket) {
								owner.updateRealTime((QuoteRealTimePacket) quotePacket);
							}
						}
					}
					break;
				default:
					break;
				}
			}
		}
	}

}
