/*
 * Entrust query page whose getPacket builds a new OptionEntrustQuery on each call. Its
 * onNetworkEvent is empty, so replies get no handling in this class.
 */
package com.wellebex.winner.application.widget.trade.option;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionEntrustQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.callback.TradePacketListener;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;

/**
 * 查询期权委托
 */
public class OptionEntrustQueryPage extends TradeViewHelper implements TradePacketListener {

	public OptionEntrustQueryPage(TradeWidget host) {
		super(host);
	}

	@Override
	public TablePacket getPacket() {
		return new OptionEntrustQuery();
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {
	}
}
