/*
 * Supplies the query behind a TradeWidget table of refinance loan entrusts: getPacket builds a new
 * RefinanceLoanEntrustQuery with no fields set on each call, unlike the withdraw screen, which
 * sets an action flag, and onNetworkEvent takes no action.
 */
package com.wellebex.winner.application.widget.trade.loan.refinance;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.refinance_loan.RefinanceLoanEntrustQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.callback.TradePacketListener;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;

public class EntrustQueryTable extends TradeViewHelper implements
		TradePacketListener {

	public EntrustQueryTable(TradeWidget host) {
		super(host);
	}

	@Override
	public TablePacket getPacket() {
		return  new RefinanceLoanEntrustQuery();
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {

	}

}
