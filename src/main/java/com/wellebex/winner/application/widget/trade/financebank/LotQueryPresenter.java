/*
 * Supplies a bank wealth-product lot query packet for a table view, and leaves every event passed
 * to onNetworkEvent unhandled.
 */
package com.wellebex.winner.application.widget.trade.financebank;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankLotQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.callback.TradePacketListener;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;

public class LotQueryPresenter extends TradeViewHelper implements TradePacketListener{
	
	public LotQueryPresenter(TradeWidget host) {
		super(host);
	}

	@Override
	public TablePacket getPacket() {
		// Returns a new packet on each call, so separate tables never share query rows.
		return new FinanceBankLotQuery();
	}

	@Override
	public void onNetworkEvent(INetworkEvent message) {
		
	}

}
