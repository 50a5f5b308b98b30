package com.wellebex.winner.application.widget.trade.financebank;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankTradeEntrustQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.callback.TradePacketListener;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;

/**
 * Supplies a bank wealth-product trade-entrust query packet for a table view, and takes no action
 * on events passed to onNetworkEvent.
 */
public class TradeEntrustQueryPresenter extends TradeViewHelper implements TradePacketListener{
	
	public TradeEntrustQueryPresenter(TradeWidget host) {
		super(host);
	}

	@Override
	public TablePacket getPacket() {
		// A new packet is made per call, so no state carries over between tables.
		return new FinanceBankTradeEntrustQuery();
	}

	@Override
	public void onNetworkEvent(INetworkEvent message) {
		
	}

}
