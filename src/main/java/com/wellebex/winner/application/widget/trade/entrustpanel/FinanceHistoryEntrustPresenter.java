/*
 * Builds the historical entrust query for a caller-given date range, one new packet per call.
 */
package com.wellebex.winner.application.widget.trade.entrustpanel;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuHistoryEntrustQuery;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.callback.TradeQueryProvider;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;

public class FinanceHistoryEntrustPresenter extends TradeViewHelper implements TradeQueryProvider{

	public FinanceHistoryEntrustPresenter(TradeWidget host) {
		super(host);
	}

	@Override
	public TablePacket queryPacket(String beginDate,String endDate) {
		FinanceSecuHistoryEntrustQuery query = new FinanceSecuHistoryEntrustQuery();
		// begin and end are copied unchanged; nothing here checks their format or that begin comes
		// first.
		query.setBeginDate(beginDate);
		query.setEndDate(endDate);
		return query;
	}


}
