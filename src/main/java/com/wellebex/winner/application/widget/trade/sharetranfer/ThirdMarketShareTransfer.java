/*
 * A share transfer helper whose request packet is a ThirdMarketNewQuoteQuery with exchange type
 * "9". Everything else is inherited from ShareTransferEntrust.
 */
package com.wellebex.winner.application.widget.trade.sharetranfer;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketNewQuoteQuery;
import com.wellebex.winner.application.widget.trade.TradeWidget;

public class ThirdMarketShareTransfer extends ShareTransferEntrust {

	public ThirdMarketShareTransfer(TradeWidget tradeWidget) {
		super(tradeWidget);
	}

	@Override
	public TablePacket getPacket() {
		// A new query is built on every call, so callers never share one packet.
		ThirdMarketNewQuoteQuery query = new ThirdMarketNewQuoteQuery();
		query.setExchangeType("9");
		return query;
	}
}
