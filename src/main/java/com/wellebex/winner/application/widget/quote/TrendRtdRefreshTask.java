/*
 * Runnable for a pushed packet on the compare index: when setAnsCodeInfo returns true for the
 * page's stockCode, it feeds the packet to the chart's compare data and redraws.
 */
package com.wellebex.winner.application.widget.quote;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;

class TrendRtdRefreshTask implements Runnable {
	final TrendPageWidget trendWidget;
	final QuoteRtdAutoPacket packet;
	TrendRtdRefreshTask(TrendPageWidget trendWidget,QuoteRtdAutoPacket packet){
		this.trendWidget =trendWidget;
		this.packet =packet;
	}

	@Override
	public void run() {
		if (packet.setAnsCodeInfo(trendWidget.stockCode)) {
			trendWidget.trendView.updateCompareData(packet);
			trendWidget.trendView.invalidate();
		}
	}
}
