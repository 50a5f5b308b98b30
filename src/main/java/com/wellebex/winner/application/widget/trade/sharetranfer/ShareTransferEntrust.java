/*
 * A trade view helper for share transfer entrusts that supplies no request packet and does nothing
 * with network events. Subclasses such as ThirdMarketShareTransfer override getPacket to give a
 * concrete query.
 */
package com.wellebex.winner.application.widget.trade.sharetranfer;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.callback.TradePacketListener;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;

public class ShareTransferEntrust extends TradeViewHelper implements TradePacketListener {

	public ShareTransferEntrust(TradeWidget tradeWidget) {
		super(tradeWidget);
	}

	@Override
	public TablePacket getPacket() {
		
		return null;
	}

	@Override  
	public void onNetworkEvent(INetworkEvent event) {
		
	}

}
