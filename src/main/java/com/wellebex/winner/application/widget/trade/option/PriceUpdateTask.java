/*
 * A Runnable that OptionPriceRefresher posts on a 1039 reply. It writes each loaded code's
 * formatted price into the new_price column of the row keyed by its option_code.
 */
package com.wellebex.winner.application.widget.trade.option;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteHsFieldsPacket;
import com.wellebex.winner.application.widget.trade.TradeTReportWidget;
import com.wellebex.winner.application.widget.trade.TradeWidget;

class PriceUpdateTask implements Runnable {

	final OptionPriceRefresher optionPriceRefresher;
	final QuoteHsFieldsPacket pack;
	final TradeWidget host;

	PriceUpdateTask(OptionPriceRefresher optionPriceRefresher, QuoteHsFieldsPacket pack, TradeWidget host) {
		this.optionPriceRefresher = optionPriceRefresher;
		this.pack = pack;
		this.host = host;
	}

	@Override
	public void run() {
		for (CodeInfo code : optionPriceRefresher.codeMap.keySet()) {
			// Codes missing from the packet make setCurrentStock return false, and their rows are
			// left untouched.
			if (pack.setCurrentStock(code)) {
				((TradeTReportWidget) host).filterTable(
						optionPriceRefresher.codeMap.get(code), "new_price", optionPriceRefresher.formatPrice(pack, code));
			}
		}
	}
}
