/*
 * Trade view helper whose request packet is an EtfDealQuery. getPacket hands the base class a
 * fresh packet on every call, and network events passed to onNetworkEvent are ignored here.
 */
package com.wellebex.winner.application.widget.trade.etf;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfDealQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.callback.TradePacketListener;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;

public class EtfDealWidget extends TradeViewHelper implements TradePacketListener{

	public EtfDealWidget(TradeWidget parent) {
		super(parent);
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {
	}

	@Override
	public TablePacket getPacket() {
		return new EtfDealQuery();
	}

}
