/*
 * Builds the refinance loan history entrust query for a TradeWidget table over a date range given
 * by the caller: each queryPacket call returns a new RefinanceLoanHisEntrustQuery holding
 * startDate as its begin date and endDate as its end date.
 */
package com.wellebex.winner.application.widget.trade.loan.refinance;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.refinance_loan.RefinanceLoanHisEntrustQuery;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.callback.TradeQueryProvider;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;

public class HisEntrustQueryTable extends TradeViewHelper implements
		TradeQueryProvider {

	public HisEntrustQueryTable(TradeWidget host) {
		super(host);
	}

	@Override
	public TablePacket queryPacket(String startDate, String endDate) {
		RefinanceLoanHisEntrustQuery packet = new RefinanceLoanHisEntrustQuery();
		// No format or order check is made on the dates here.
		packet.setBeginDate(startDate);
		packet.setEndDate(endDate);
		return packet;
	}
}
