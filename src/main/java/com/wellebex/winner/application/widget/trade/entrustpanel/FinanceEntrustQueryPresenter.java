/*
 * Supplies the packet for the financial security entrust query table and handles no network reply
 * itself.
 */
package com.wellebex.winner.application.widget.trade.entrustpanel;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuEntrustQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.callback.TradePacketListener;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;

public class FinanceEntrustQueryPresenter extends TradeViewHelper implements TradePacketListener{
	public FinanceEntrustQueryPresenter(TradeWidget widget) {
		super(widget);
	}

	@Override
	public TablePacket getPacket() {
		// Returns a new FinanceSecuEntrustQuery on each call, the same packet type that the
		// entrust list and cancel presenters return.
		return new FinanceSecuEntrustQuery();
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {
		
	}

}
