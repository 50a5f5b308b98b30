/*
 * Listens on the quote request made in loadOptionCodes. For function 101 only, it hands the parsed
 * packet to an RtdUpdateTask on the refresher's handler.
 */
package com.wellebex.winner.application.widget.trade.option;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.winner.application.widget.trade.TradeTReportWidget;
import com.wellebex.winner.application.widget.trade.TradeWidget;

class RtdAutoListener extends NetworkListener {
	
	final OptionPriceRefresher optionPriceRefresher;

	RtdAutoListener(OptionPriceRefresher optionPriceRefresher) {
		this.optionPriceRefresher = optionPriceRefresher;
	}

	@Override
	public void onNetResponse(INetworkEvent event) {
		// Applies the same guards as the 1039 path in OptionPriceRefresher. The packet is parsed
		// here, but the table update is deferred to the posted task.
		if (event.getFunctionId() == 101) {
			TradeWidget widget = optionPriceRefresher.getHost();
			if (widget instanceof TradeTReportWidget
					&& optionPriceRefresher.codeMap != null) {
				QuoteRtdAutoPacket pack = new QuoteRtdAutoPacket(
						event.getMessageBody());
				optionPriceRefresher.getHandler().post(new RtdUpdateTask(this, pack, widget));
			}
		}
	}
}
