/*
 * Turns network events for the DDX widget into view updates, running on the looper its Handler is
 * bound to. DdxWidget's requests and NetResponseListener's forwarded pushes both arrive here as
 * Message objects carrying an INetworkEvent. The function id picks the handling: 5008 and 105 go
 * straight to the owner's update methods, while 36862 is a combined answer that is split into
 * sub-packets and handled by packet type. Results are written back into the owner's
 * package-visible state (codeInfo is read; preClosePrice, newPrice and the views are written).
 */
package com.wellebex.winner.application.widget.quote.dde;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteDDXQueryPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteMoneyFlowPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRealTimePacket;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.tools.CommonUtils;

class DdxMessageHandler extends Handler {
		final DdxWidget owner;
		DdxMessageHandler(DdxWidget dw) {
			this.owner = dw;
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.obj != null && msg.obj instanceof INetworkEvent) {
				INetworkEvent event = (INetworkEvent)msg.obj;
				// Only events with return code 0 are handled; any other code is dropped without
				// feedback.
				if (event.getReturnCode() == 0) {
					int funcId = event.getFunctionId();
					switch (funcId) {
						case 5008:
							QuoteDDXQueryPacket realpacket = new QuoteDDXQueryPacket(event.getMessageBody());
							owner.updateDdx(realpacket);

							break;
						case 105:
							QuoteMoneyFlowPacket moneyFlowPacket = new QuoteMoneyFlowPacket(event.getMessageBody());
							// The money-flow view is updated only when setAnsCodeInfo with the
							// widget's current code returns true.
							if (moneyFlowPacket.setAnsCodeInfo(owner.codeInfo)) {
								owner.updateMoneyFlow(moneyFlowPacket);
							}
							break;

						case 36862:
							// requestId is overwritten by every requestDdx call, so a combined
							// answer to any earlier request fails this check and is ignored.
							if (owner.requestId == event.getEventId()) {
								QuoteDDXQueryPacket queryPacket = null;
								QuoteFieldsPacket fieldsPacket = null;
								QuoteRealTimePacket sortPacket = null;
                                
								// 解析组合行情协议
								QuoteComboPacket comboPacket = new QuoteComboPacket(event.getMessageBody());
								if (comboPacket != null && comboPacket.getAnsDataObj() != null) {
									boolean b = false;
									int packetCount = comboPacket.getAnsSize();
									// Each sub-packet is decoded by the factory and dispatched on
									// its runtime type; packets of any other type are skipped.
									for (int i = 0; i < packetCount; i++) {
										byte[] bodyData = comboPacket.getAnsPacket(i);
										QuotePacket anspacket = QuoteReponsePacketFactory.getQuotePacket(bodyData);
										// 单体协议回包(主要是通过类型来区分解析出的包)
										if (anspacket instanceof QuoteFieldsPacket) {
											fieldsPacket = (QuoteFieldsPacket)anspacket;
											if (fieldsPacket != null && fieldsPacket.getAnsDataObj() != null) {
												fieldsPacket.setAnsCodeInfo(owner.codeInfo);
												// Offer-market or special code types take the
												// previous settlement price as the reference price;
												// all others take the previous close.
												if (CommonUtils.isOfferMarket(owner.codeInfo)
														|| CommonUtils.isSpecialCodeType(owner.codeInfo)) {
													owner.preClosePrice = fieldsPacket.getPrevSettlementPrice();
												} else {
													owner.preClosePrice = fieldsPacket.getPreClosePrice();
												}
												owner.newPrice = fieldsPacket.getNewPrice();
											}
										} else if (anspacket instanceof QuoteRealTimePacket) {
											sortPacket = (QuoteRealTimePacket)anspacket;
											// b keeps only the result for the last real-time
											// sub-packet seen, since a later one overwrites
											// sortPacket and b.
											b = sortPacket.setAnsCodeInfo(owner.codeInfo);
										} else if (anspacket instanceof QuoteDDXQueryPacket) {
                                            queryPacket = (QuoteDDXQueryPacket)anspacket;
                                            // A DDX sub-packet refreshes the DDX rows right away,
                                            // as the 5008 case does.
                                            owner.updateDdx(queryPacket);
                                        }
									}
									if (b && sortPacket != null && sortPacket.getAnsDataObj() != null) {
									}
								}
							}
							break;
					}
				}

			}
		};
	}
