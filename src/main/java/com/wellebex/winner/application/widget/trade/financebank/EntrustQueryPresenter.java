/*
 * Supplies a bank wealth-product entrust query packet for a table view, and does nothing with
 * events passed to onNetworkEvent.
 */
package com.wellebex.winner.application.widget.trade.financebank;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankEntrustQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.callback.TradePacketListener;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;

public class EntrustQueryPresenter extends TradeViewHelper implements TradePacketListener {
	
	public EntrustQueryPresenter(TradeWidget host) {
		super(host);
	}

	@Override
	public TablePacket getPacket() {
		// A fresh packet on every call, so each caller fills its own rows.
		return new FinanceBankEntrustQuery();
	}

	@Override
	public void onNetworkEvent(INetworkEvent message) {
		
	}

}
