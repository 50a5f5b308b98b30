/*
 * Supplies the query packet for this view: each getPacket call builds a new
 * MarginConventionMoneyQuery, and the TradeViewHelper base is handed the TradeWidget. Network
 * events passed to onNetworkEvent are ignored here.
 */
package com.wellebex.winner.application.widget.trade.margin.query;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.margin.MarginConventionMoneyQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.callback.TradePacketListener;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;

/**
 * 融资融券普通头寸资金查询
 * 
 */
public class ConventionMoneyView extends TradeViewHelper implements TradePacketListener {

	public ConventionMoneyView(TradeWidget widget) {
		super(widget);
	}

	@Override
	public TablePacket getPacket() {
		// A fresh packet is built per call, so no field set on one query object carries over to
		// the next.
		MarginConventionMoneyQuery marginQueryMoney = new MarginConventionMoneyQuery();
		return marginQueryMoney;
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {

	}

}
