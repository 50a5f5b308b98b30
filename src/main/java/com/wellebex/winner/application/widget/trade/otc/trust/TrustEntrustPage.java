/*
 * Trust order query page: it gives the host a new trust order query packet to load, and handles no
 * network events itself.
 */
package com.wellebex.winner.application.widget.trade.otc.trust;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.finance_trust.TrustEntrustQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.callback.TradePacketListener;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;

/**
 * 金融信托委托查询页面
 */
public class TrustEntrustPage extends TradeViewHelper implements TradePacketListener {

	public TrustEntrustPage(TradeWidget host) {
		super(host);
	}
	
	@Override
	public TablePacket getPacket() {
		// A new packet is created on every call, so each load gets its own query object.
		return new TrustEntrustQuery();
	}

	/**
	 * Left empty; this page reacts to no responses.
	 */
	@Override
	public void onNetworkEvent(INetworkEvent event) {
	}

}
