/*
 * Trust share query page: it gives the host a new trust share query packet to load, and handles no
 * network events itself.
 */
package com.wellebex.winner.application.widget.trade.otc.trust;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.finance_trust.TrustShareQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.callback.TradePacketListener;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;

/**
 * 金融信托份额查询页面
 */
public class TrustSharePage extends TradeViewHelper implements TradePacketListener {

	public TrustSharePage(TradeWidget host) {
		super(host);
	}

	@Override
	public TablePacket getPacket() {
		// A new packet is created on every call, so each load gets its own query object.
		return new TrustShareQuery();
	}

	/**
	 * Left empty; this page reacts to no responses.
	 */
	@Override
	public void onNetworkEvent(INetworkEvent event) {
	}

}
