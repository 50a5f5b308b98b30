/*
 * Supplies a new FinanceSecuLotQuery packet on each getPacket call and handles no network reply
 * itself.
 */
package com.wellebex.winner.application.widget.trade.entrustpanel;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuLotQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.callback.TradePacketListener;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;

public class FinanceLotQueryPresenter extends TradeViewHelper implements TradePacketListener {
	
	
	public FinanceLotQueryPresenter(TradeWidget widget) {
		super(widget);
	}
	@Override
	public TablePacket getPacket() {
		// The third-market sale presenters parse 10451 replies into this same packet type and read
		// getEnableAmount from it.
		return new FinanceSecuLotQuery();
	}
	@Override
	public void onNetworkEvent(INetworkEvent event) {
		
	}
	

	
	
}
