/*
 * Turns network replies into stored state for a StockDetailWidget. For a successful function 36862
 * reply whose event id equals the widget's current requestId, it walks every packet in the combo.
 * A fields packet fills the widget's stored prices, volumes, capitalization and per-share figures,
 * and a realtime packet is checked against the widget's codeInfo. After the loop the last realtime
 * packet is posted through postRealtimeUpdate, and showRealtime then reads the figures filled in
 * during the loop.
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

class StockDetailHandler extends Handler {
	final StockDetailWidget widget;
	
	 StockDetailHandler(StockDetailWidget panel) {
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
			if (event.getReturnCode()==0) {
				switch(event.getFunctionId()) {
				case 36862:

					// Replies to earlier requests carry an older event id and are dropped here,
					// because requestQuote overwrites requestId.
					if (widget.requestId == event.getEventId()) {
						QuoteComboPacket comboPacket = new QuoteComboPacket(
								event.getMessageBody());
						if (comboPacket != null
								&& comboPacket.getAnsDataObj() != null) {
							QuotePacket packet = null;
							QuoteFieldsPacket fieldsPacket = null;
							QuoteRealTimePacket realTimePacket = null;
							boolean realtimeInfoMatch = false;
							// 要对组合的每一个包处理
							int size = comboPacket.getAnsSize();
							for (int i = 0; i < size; i++) {
								packet = QuoteReponsePacketFactory
										.getQuotePacket(comboPacket
												.getAnsPacket(i));
								if (packet instanceof QuoteFieldsPacket) {
									fieldsPacket = (QuoteFieldsPacket) packet;
									if ((fieldsPacket != null)
											&& (fieldsPacket
													.getAnsDataObj() != null)) {
										fieldsPacket
												.setAnsCodeInfo(widget.codeInfo);
										widget.preClosePrice = fieldsPacket.getPreClosePrice();
										widget.newPrice = fieldsPacket.getNewPrice();
									
										// Both are reset first, so a code flagged isHk, isFund or
										// isIndex never keeps these figures from a previous code.
										widget.fiveDayVolume=  0;
										widget.capitalization = 0;
										if (!widget.isHk && !widget.isFund && !widget.isIndex) {
											// 5日成交量
											widget.fiveDayVolume = fieldsPacket.getFiveDayVol();
											// 流通股本
											widget.capitalization = fieldsPacket.getCapitalizationPassA() * 10000;
											
											// For market 4096 with kind 3, eps, the limits and the
											// share figures are not touched here and keep whatever
											// values they last held.
											if(!(widget.codeInfo.getMarket() == 4096 && widget.codeInfo.getKind() == 3)){
												widget.eps = fieldsPacket.getFinancePerIncome();
												widget.currentQuarter = fieldsPacket.getCurrentQuarter();
												widget.upLimit = fieldsPacket.getUpLimit();
												widget.downLimit = fieldsPacket.getDownLimit();
												
												
												// 总股本
												widget.totalCapitalization = fieldsPacket.getCapitalizationTotal() * 10000;													
												// 每股收益
												widget.perIncome = fieldsPacket.getFinancePerIncome();
												// 每股净资产
												widget.netAssetPerShare = fieldsPacket.getFinancePerAssets();
												
											}
										} else {
											widget.eps = 0;
											widget.perIncome = 0;
											widget.upLimit = 0;
											widget.downLimit = 0;
											widget.totalCapitalization = 0;
											widget.netAssetPerShare = 0;
										}
									}
								}

								// realtimeInfoMatch is overwritten for every realtime packet, so
								// the final test reflects only the last one in the combo.
								if (packet instanceof QuoteRealTimePacket) {
									realTimePacket = (QuoteRealTimePacket) packet;
									realtimeInfoMatch = realTimePacket
											.setAnsCodeInfo(widget.codeInfo);
								}
							}

							// Codes flagged isIndex never get a realtime post from this handler.
							if ((true == realtimeInfoMatch)
									&& (realTimePacket != null)
									&& (realTimePacket.getAnsDataObj() != null)
									&& (!widget.isIndex)) {
								widget.postRealtimeUpdate(realTimePacket);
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
