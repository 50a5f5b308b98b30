/*
 * getPacket builds a new FundMonetaryRedQueryPacket on every call, with action in "0" and query
 * type "1". Network events passed to onNetworkEvent are ignored, so this class only supplies the
 * request.
 */
package com.wellebex.winner.application.widget.trade.etf;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.etf.FundMonetaryRedQueryPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.callback.TradePacketListener;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;

public class FundMonetaryRedQueryProvider extends TradeViewHelper implements TradePacketListener {
	
	public FundMonetaryRedQueryProvider(TradeWidget handler) {
		super(handler);
	}
	
	@Override
	public TablePacket getPacket() {
		FundMonetaryRedQueryPacket packet = new FundMonetaryRedQueryPacket();
		packet.setActionIn("0");
		packet.setQueryType("1");
		return packet;
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {
		
	}
}
