/*
 * Runnable that applies a pushed packet to the main trend series. When run, it re-checks the
 * packet against the page's current stockCode, then updates the series, rescales to the new price
 * and redraws.
 */
package com.wellebex.winner.application.widget.quote;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;

class TrendRtdUpdateTask implements Runnable {
	final TrendPageWidget trendWidget;
	final QuoteRtdAutoPacket packet;
	
	TrendRtdUpdateTask(TrendPageWidget trendWidget,QuoteRtdAutoPacket packet){
		this.trendWidget = trendWidget;
		this.packet =packet;
	}
	@Override
	public void run() {
		if (packet.setAnsCodeInfo(trendWidget.stockCode)) {
			trendWidget.trendView.updateAutoData(packet, trendWidget.stockCode);
			trendWidget.trendView.setScale(packet.getNewPrice());
			trendWidget.trendView.invalidate();
		}
	}
}
