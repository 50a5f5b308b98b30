/*
 * Supplies a lot query as the packet behind the partial-redemption list. onNetworkEvent leaves
 * replies unhandled.
 */
package com.wellebex.winner.application.widget.trade.entrustpanel;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuLotQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.callback.TradePacketListener;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;

/**
 * Lists the product lots a partial redemption is taken from.
 */
public class FinancePartRedeemPresenter extends TradeViewHelper implements TradePacketListener {

	public FinancePartRedeemPresenter(TradeWidget widget) {
		super(widget);
	}

	@Override
	public TablePacket getPacket() {
		// A fresh packet is built on each call, so nothing carries over between requests.
		return new FinanceSecuLotQuery();
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {
	}
}
