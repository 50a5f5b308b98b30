/*
 * Supplies the packet for the ETF entrust query list. getPacket returns a new ShEtfEntrustQuery on
 * each call, so queries share no packet state. Network events passed to this listener are ignored,
 * and the TradeViewHelper base is built from the owning TradeWidget.
 */
package com.wellebex.winner.application.widget.trade.etf;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.etf.ShEtfEntrustQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.callback.TradePacketListener;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;

/**
 * ETF委托查询实现
 */
public class EntrustQueryWidget extends TradeViewHelper implements
		TradePacketListener {

	public EntrustQueryWidget(TradeWidget widget) {
		super(widget);
	}

	@Override
	public TablePacket getPacket() {
		return new ShEtfEntrustQuery();
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {

	}

}
