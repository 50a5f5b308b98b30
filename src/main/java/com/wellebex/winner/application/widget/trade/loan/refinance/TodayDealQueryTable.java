/*
 * Supplies the query behind a TradeWidget table of today's refinance loan deals: getPacket builds
 * a new RefinanceLoanTodayDealQuery and sets no dates, unlike the history tables, and
 * onNetworkEvent takes no action on any event.
 */
package com.wellebex.winner.application.widget.trade.loan.refinance;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.refinance_loan.RefinanceLoanTodayDealQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.callback.TradePacketListener;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;

public class TodayDealQueryTable extends TradeViewHelper implements
		TradePacketListener {

	public TodayDealQueryTable(TradeWidget host) {
		super(host);
	}

	@Override
	public TablePacket getPacket() {
		return new RefinanceLoanTodayDealQuery();
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {

	}
}
