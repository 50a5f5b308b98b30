/*
 * Reply handler for the main trend request made by TrendPageWidget.requestTrendData. A successful
 * combo reply whose event id equals the widget's latest requestId is split into sub-packets. A
 * fields packet sets the chart's code and previous close, and a trend or lead-trend packet becomes
 * the chart's series and price scale. Each series update ends with postInvalidate to schedule a
 * redraw.
 */
package com.wellebex.winner.application.widget.quote;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.quote.QuoteComboPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteLeadTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.QuotePacket;
import com.wellebex.armo.sdk.common.busi.quote.QuoteTrendPacket;
import com.wellebex.armo.sdk.common.busi.quote.factory.QuoteReponsePacketFactory;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

class TrendComboHandler extends Handler {
	final TrendPageWidget trendWidget;

	TrendComboHandler(TrendPageWidget trendWidget) {
		this.trendWidget = trendWidget;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages whose what is 9998 are dropped before the event is inspected.
		if (msg.what != 9998 && null != msg.obj && msg.obj instanceof INetworkEvent) {
			INetworkEvent event = (INetworkEvent) msg.obj;
			if (event.getReturnCode() == 0) {
				switch (event.getFunctionId()) {
				case 36862: // combo packet reply
					// Comparing with requestId drops replies to earlier requests, for example one
					// for the previous stock that arrives after the stock changed and a new
					// request was sent.
					if (this.trendWidget.requestId == event.getEventId()) {
						QuoteComboPacket packet = new QuoteComboPacket(
								event.getMessageBody());

						if (packet == null || packet.getAnsDataObj() == null)
							return;
						int count = packet.getAnsSize();
						for (int i = 0; i < count; i++) {
							QuotePacket tmp = QuoteReponsePacketFactory
									.getQuotePacket(packet.getAnsPacket(i));
							if (tmp instanceof QuoteFieldsPacket) {
								QuoteFieldsPacket p = (QuoteFieldsPacket) tmp;
								if (p == null || p.getAnsDataObj() == null)
									continue;

								this.trendWidget.trendView
										.setCodeInfo(this.trendWidget.stockCode);
								p.setAnsCodeInfo(this.trendWidget.stockCode);
								this.trendWidget.trendView
										.setPrevClose(p.getPreClosePrice());

							} else if (tmp instanceof QuoteTrendPacket) {
								QuoteTrendPacket p = (QuoteTrendPacket) tmp;
								if (p == null || p.getAnsDataObj() == null)
									continue;
								this.trendWidget.trendView.setTrend(p,
										this.trendWidget.stockCode,
										this.trendWidget.trendHandler);
								// The scale is taken from the packet's latest price after the
								// series is loaded.
								this.trendWidget.trendView
										.setScale(((QuoteTrendPacket) p)
												.getNewPrice());
								this.trendWidget.trendView.postInvalidate();
							} else if (tmp instanceof QuoteLeadTrendPacket) {
								QuoteLeadTrendPacket p = (QuoteLeadTrendPacket) tmp;
								if (p == null || p.getAnsDataObj() == null)
									continue;
								this.trendWidget.trendView.setLeadTrend(p,
										this.trendWidget.stockCode,
										this.trendWidget.trendHandler);
								this.trendWidget.trendView.setScale(((QuoteLeadTrendPacket) p)
												.getNewPrice());
								this.trendWidget.trendView.postInvalidate();
							}
						}
					}break;
				}
			}
		}
	}
}
