/*
 * A Runnable that writes the pushed new price of each loaded code into the new_price column of the
 * T-report row keyed by its option_code.
 */
package com.wellebex.winner.application.widget.trade.option;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.winner.application.widget.trade.TradeTReportWidget;
import com.wellebex.winner.application.widget.trade.TradeWidget;

class RtdUpdateTask implements Runnable {

	final QuoteRtdAutoPacket pack;
	final RtdAutoListener listener;
	final TradeWidget widget;

	RtdUpdateTask(RtdAutoListener listener, QuoteRtdAutoPacket pack, TradeWidget widget) {
		this.listener = listener;
		this.pack = pack;
		this.widget = widget;
	}

	@Override
	public void run() {
		for (CodeInfo code : listener.optionPriceRefresher.codeMap.keySet()) {
			// Uses the packet's own price string unchanged, unlike PriceUpdateTask, which scales
			// and formats field 49.
			if (pack.setAnsCodeInfo(code)) {
				((TradeTReportWidget)widget).filterTable(listener.optionPriceRefresher.codeMap.get(code), "new_price", pack.getNewPriceStr());
			}
		}
	}
}
