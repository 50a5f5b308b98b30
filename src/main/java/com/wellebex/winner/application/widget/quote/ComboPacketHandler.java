/*
 * Handles network replies for a QuotePriceWidget and writes the prices they carry into it. It acts
 * only on successful events of function 36862 whose event id matches the widget's current
 * requestId. It splits each combo packet into sub-packets through the response factory, stores the
 * reference price and latest price from a fields sub-packet, and passes a real-time sub-packet to
 * owner.onRealTimePacket, which posts the view refresh to the UI thread.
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

class ComboPacketHandler extends Handler {

	final QuotePriceWidget owner;
	
	ComboPacketHandler(QuotePriceWidget owner){
		this.owner = owner;
	}
	@Override
	public void handleMessage(Message msg) {
		if (msg.obj != null && msg.obj instanceof INetworkEvent) {
			INetworkEvent ne = (INetworkEvent) msg.obj;
			if (ne.getReturnCode() == 0) {
				switch (ne.getFunctionId()) {
				case 36862:
					// A reply to an earlier request carries an older event id and is dropped, so
					// only the reply to the latest requestData call reaches the widget.
					if(owner.requestId == ne.getEventId()){
						QuoteComboPacket comboPacket = new QuoteComboPacket(ne
								.getMessageBody());
						if (comboPacket == null
								|| comboPacket.getAnsDataObj() == null)
							break;

						QuoteRealTimePacket packet = null;
						int size = comboPacket.getAnsSize();

						boolean temp = false;
						for (int j = 0; j < size; j++) {
							QuotePacket basePacket = QuoteReponsePacketFactory.getQuotePacket(comboPacket.getAnsPacket(j));

							if (basePacket instanceof QuoteFieldsPacket) {
								QuoteFieldsPacket fieldsPacket = (QuoteFieldsPacket) basePacket;
								if (fieldsPacket != null
										&& fieldsPacket.getAnsDataObj() != null) {
									fieldsPacket
											.setAnsCodeInfo(owner.codeInfo);
									// market 16384 is measured against the previous settlement price
									if(16384==owner.codeInfo.getMarket())
									{
									     owner.preClosePrice = fieldsPacket.getPrevSettlementPrice();
								    }
									else
									{
									      owner.preClosePrice = fieldsPacket.getPreClosePrice();
							    	}
									owner.newPrice = fieldsPacket.getNewPrice();
								}
							}

							// If the reply holds several real-time sub-packets, only the last is
							// kept, and temp records whether setAnsCodeInfo accepted that one.
							if (basePacket instanceof QuoteRealTimePacket) {
								packet = (QuoteRealTimePacket) basePacket;
								temp = packet
										.setAnsCodeInfo(owner.codeInfo);
							}
						}

						// The refresh runs after the loop, so preClosePrice and newPrice are
						// already set when the view computes change values, in whatever order the
						// sub-packets arrived.
						if (true == temp && packet != null
								&& packet.getAnsDataObj() != null) {
							owner.onRealTimePacket(packet);
						}

					}
					break;	
				}
			}
		}
	}

}
