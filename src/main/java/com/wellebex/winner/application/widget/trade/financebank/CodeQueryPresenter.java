/*
 * Supplies a bank wealth-product code query packet for a table view, and ignores any reply passed
 * to onNetworkEvent.
 */
package com.wellebex.winner.application.widget.trade.financebank;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankCodeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.callback.TradePacketListener;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;

public class CodeQueryPresenter extends TradeViewHelper implements TradePacketListener{
	
	public CodeQueryPresenter(TradeWidget host) {
		super(host);
	}

	@Override
	public TablePacket getPacket() {
		// A new, unfilled packet is returned on each call, so no two callers share rows or state.
		return new FinanceBankCodeQuery();
	}

	@Override
	public void onNetworkEvent(INetworkEvent message) {
		
	}

}
