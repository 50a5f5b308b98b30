/*
 * Reply handler for the compare-index requests sent through TrendPageWidget's dataHandler.
 * Successful trend, lead-trend or combo replies become the chart's compare series, and a fields
 * packet matching indexCode becomes the reference price. Combo results are also stored in
 * TrendPageWidget's static shTrendPacket, szTrendPacket and previous-close fields. A 525 event
 * shows those values at once the next time that index is chosen, before a fresh reply arrives. A
 * failed reply shows its error text as a toast.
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
import com.wellebex.winner.tools.CommonUtils;

class TrendDataHandler extends Handler {
	final TrendPageWidget trendWidget;

	TrendDataHandler(TrendPageWidget trendWidget) {
		this.trendWidget = trendWidget;
	}

	@Override
	public void handleMessage(Message msg) {
		// Unlike TrendComboHandler, no requestId is checked here, so every successful reply is
		// applied, whichever request it answers.
		if (null != msg.obj && msg.obj instanceof INetworkEvent) {
			INetworkEvent event = (INetworkEvent) msg.obj;
			if (event.getReturnCode() == 0) {
				switch (event.getFunctionId()) {
				case 769: // trend reply
					// trendView is only assigned in TrendPageWidget.preShow; the null checks skip
					// chart updates while it is unset.
					if (this.trendWidget.trendView != null)
						this.trendWidget.trendView
								.setComparePacket(new QuoteTrendPacket(event
										.getMessageBody()));
					break;
				case 36862: // combo packet reply
					QuoteComboPacket packet = new QuoteComboPacket(
							event.getMessageBody());

					if (packet != null && packet.getAnsDataObj() != null) {
						int count = packet.getAnsSize();
						for (int i = 0; i < count; i++) {
							QuotePacket tmp = QuoteReponsePacketFactory
									.getQuotePacket(packet.getAnsPacket(i));
							if (tmp instanceof QuoteFieldsPacket) {
								QuoteFieldsPacket p = (QuoteFieldsPacket) tmp;
								// The cache to fill is chosen by comparing indexCode with
								// shIndexCode and szIndexCode; any other index updates the chart
								// but fills no cache.
								if (this.trendWidget.indexCode != null
										&& p.setAnsCodeInfo(this.trendWidget.indexCode)) {
									float fs = p.getPreClosePrice();

									if (this.trendWidget.trendView != null)
										this.trendWidget.trendView
												.setReferencePrice(fs);

									if (this.trendWidget.indexCode.equals(TrendPageWidget.shIndexCode)) {
										TrendPageWidget.shPreClosePrice = fs;
									} else if (this.trendWidget.indexCode.equals(TrendPageWidget.szIndexCode)) {
										TrendPageWidget.szPreClosePrice = fs;
									}
								}
							} else if (tmp instanceof QuoteTrendPacket) {
								QuoteTrendPacket p = (QuoteTrendPacket) tmp;
								if (this.trendWidget.trendView != null)
									this.trendWidget.trendView.setComparePacket(p);

								// Trend packets are not matched against indexCode; they are cached
								// under whichever index is currently selected.
								if (this.trendWidget.indexCode != null && this.trendWidget.indexCode.equals(TrendPageWidget.shIndexCode)) {
									TrendPageWidget.shTrendPacket = p;
								} else if (this.trendWidget.indexCode != null && this.trendWidget.indexCode.equals(TrendPageWidget.szIndexCode)) {
									TrendPageWidget.szTrendPacket = p;
								}

							} else if (tmp instanceof QuoteLeadTrendPacket) {
								QuoteLeadTrendPacket p = (QuoteLeadTrendPacket) tmp;
								if (this.trendWidget.trendView != null)
									this.trendWidget.trendView.setComparePacket(p);

								if (this.trendWidget.indexCode != null && this.trendWidget.indexCode.equals(TrendPageWidget.shIndexCode)) {
									TrendPageWidget.shTrendPacket = p;
								} else if (this.trendWidget.indexCode != null && this.trendWidget.indexCode.equals(TrendPageWidget.szIndexCode)) {
									TrendPageWidget.szTrendPacket = p;
								}
							}
						}
					}
					break;
				case 1794: // lead trend reply
					if (this.trendWidget.trendView != null)
						this.trendWidget.trendView
								.setComparePacket(new QuoteLeadTrendPacket(event
										.getMessageBody()));
					break;
				}
				this.trendWidget.trendView.postInvalidate();
			} else {
				String error = event.getErrorInfo();
				// Null or empty error text shows no toast.
				if (error != null && error.length() > 0)
					CommonUtils.showToast(this.trendWidget.context, error);
			}
		}
	}
}
