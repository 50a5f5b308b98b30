/*
 * getPacket builds a new FundMonetaryReturnsPacket with query type "1" on every call.
 * onNetworkEvent has an empty body, so replies are not handled here.
 */
package com.wellebex.winner.application.widget.trade.etf;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.etf.FundMonetaryReturnsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.callback.TradePacketListener;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;

public class FundMonetaryReturnsProvider extends TradeViewHelper implements TradePacketListener {
	
	public FundMonetaryReturnsProvider(TradeWidget handler) {
		super(handler);
	}
	
	@Override
	public TablePacket getPacket() {
		FundMonetaryReturnsPacket packet = new FundMonetaryReturnsPacket();
		packet.setQueryType("1");
		return packet;
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {
		
	}
}
