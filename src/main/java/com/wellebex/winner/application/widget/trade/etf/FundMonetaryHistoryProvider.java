/*
 * Supplies the table query for a date range. Each call creates a FundMonetaryHistoryPacket holding
 * the given begin and end dates and returns it without sending it.
 */
package com.wellebex.winner.application.widget.trade.etf;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.etf.FundMonetaryHistoryPacket;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.callback.TradeQueryProvider;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;

public class FundMonetaryHistoryProvider extends TradeViewHelper implements TradeQueryProvider {
	
	public FundMonetaryHistoryProvider(TradeWidget handler) {
		super(handler);
	}
	
	@Override
	public TablePacket queryPacket(String beginDate, String endDate) {
		FundMonetaryHistoryPacket packet = new FundMonetaryHistoryPacket();
		packet.setBeginDate(beginDate);
		packet.setEndDate(endDate);
		return packet;
	}
}
