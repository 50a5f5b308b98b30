/*
 * Option funds query page whose getPacket builds a new OptionAssetsQuery on each call. Its
 * onNetworkEvent is empty, so replies get no handling in this class.
 */
package com.wellebex.winner.application.widget.trade.option;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionAssetsQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.callback.TradePacketListener;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;

/**
 * 期权资金查询
 */
public class OptionAssetsQueryPage extends TradeViewHelper implements TradePacketListener {

	public OptionAssetsQueryPage(TradeWidget host) {
		super(host);
	}

	@Override
	public TablePacket getPacket() {
		return new OptionAssetsQuery();
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {
	}
}
