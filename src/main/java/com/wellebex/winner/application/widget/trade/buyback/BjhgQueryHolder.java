/*
 * Hands out a new trade query for function 7737 on each getPacket call and ignores every network
 * event passed to onNetworkEvent.
 */
package com.wellebex.winner.application.widget.trade.buyback;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.callback.TradePacketListener;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;

public class BjhgQueryHolder extends TradeViewHelper implements TradePacketListener {

	public BjhgQueryHolder(TradeWidget host) {
		super(host);
	}

	@Override
	public TablePacket getPacket() {
		// A fresh packet per call, so callers do not share one query's row state.
		TradeQuery packet = new TradeQuery(103, 7737);
		return packet;
	}

	@Override
	public void onNetworkEvent(INetworkEvent obj) {
	}

}
