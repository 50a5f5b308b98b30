/*
 * Deal query page whose getPacket builds a new OptionDealQuery on each call. Its onNetworkEvent is
 * empty, so replies get no handling in this class.
 */
package com.wellebex.winner.application.widget.trade.option;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.option.OptionDealQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.callback.TradePacketListener;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;

public class OptionDealQueryPage extends TradeViewHelper implements TradePacketListener {

	public OptionDealQueryPage(TradeWidget host) {
		super(host);
	}

	@Override
	public TablePacket getPacket() {
		return new OptionDealQuery();
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {
	}
}
