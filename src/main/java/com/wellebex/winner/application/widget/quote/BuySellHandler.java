/*
 * Handles network replies for a QuoteBuySellWidget. For a successful function 36862 reply whose
 * event id matches the widget's latest requestId, it unpacks the combo packet and copies
 * pre-close, new, up-limit and down-limit prices from the fields packet into the widget. It then
 * forwards the realtime packet through postQuoteUpdate.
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

class BuySellHandler extends Handler {
	final QuoteBuySellWidget widget;
	
	 BuySellHandler(QuoteBuySellWidget panel) {
		this.widget = panel;
	}

	/*
	 * (非 Javadoc)
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public void handleMessage(Message msg) {
		if (msg.obj != null && (msg.obj instanceof INetworkEvent)) {
			final INetworkEvent event = (INetworkEvent)msg.obj;
			if (event.getReturnCode() == 0) {
				switch(event.getFunctionId()) {
				case 36862:
					// requestId is overwritten by each new request, so a late reply to an older
					// request fails this test and is ignored.
					if (widget.requestId == event.getEventId()) {
						QuoteComboPacket comboPacket = new QuoteComboPacket(
								event.getMessageBody());
						if (comboPacket != null
								&& comboPacket.getAnsDataObj() != null) {
							QuotePacket packet = null;
							QuoteFieldsPacket fieldsPacket = null;
							QuoteRealTimePacket realTimePacket = null;
							QuoteRealTimePacket result = null;
							// 要对组合的每一个包处理
							int size = comboPacket.getAnsSize();
							// The factory turns each sub-packet into a typed packet. When several
							// realtime packets arrive, result ends up holding the last one.
							for (int i = 0; i < size; i++) {
								packet = QuoteReponsePacketFactory
										.getQuotePacket(comboPacket
												.getAnsPacket(i));
								if (packet instanceof QuoteFieldsPacket) {
									fieldsPacket = (QuoteFieldsPacket) packet;
									if ((widget.codeInfo != null) && (fieldsPacket != null)	&& (fieldsPacket.getAnsDataObj() != null)) {
										fieldsPacket.setAnsCodeInfo(widget.codeInfo);																			
										widget.prevPriceValue = fieldsPacket.getPreClosePrice();
										widget.newPriceValue = fieldsPacket.getNewPrice();
										widget.limitDownValue = fieldsPacket.getDownLimit();
										widget.dailyLimitValue = fieldsPacket.getUpLimit();
									}
								}

								if (packet instanceof QuoteRealTimePacket) {
									realTimePacket = (QuoteRealTimePacket) packet;
									result = realTimePacket;
								}
							}

							// setAnsCodeInfo runs only after both null checks pass, and its
							// boolean result decides whether the update is posted.
							if ((result != null)
									&& (result.getAnsDataObj() != null)
									&& (result.setAnsCodeInfo(widget.codeInfo))) {
								widget.postQuoteUpdate(result);
							}
						}
					}
					break;
				}
			}
		}
	}
}
