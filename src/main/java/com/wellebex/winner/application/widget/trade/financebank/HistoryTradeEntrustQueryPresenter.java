/*
 * Builds the bank wealth-product history trade-entrust query, returning a new packet whose begin
 * and end dates are the two strings passed in.
 */
package com.wellebex.winner.application.widget.trade.financebank;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.finance_bank.FinanceBankHistoryTradeEntrustQuery;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.callback.TradeQueryProvider;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;

public class HistoryTradeEntrustQueryPresenter extends TradeViewHelper implements TradeQueryProvider{

	public HistoryTradeEntrustQueryPresenter(TradeWidget host) {
		super(host);
	}

	@Override
	public TablePacket queryPacket(String start, String end) {
		FinanceBankHistoryTradeEntrustQuery packet = new FinanceBankHistoryTradeEntrustQuery();
		// No format or order check is made, so start later than end is sent as given.
		packet.setBeginDate(start);
		packet.setEndDate(end);
		return packet;
	}
	
}
