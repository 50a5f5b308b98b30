/*
 * Builds the refinance loan history contract query for a TradeWidget table over a date range given
 * by the caller: each queryPacket call returns a new RefinanceLoanHisContractQuery holding
 * startDate as its begin date and endDate as its end date.
 */
package com.wellebex.winner.application.widget.trade.loan.refinance;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.refinance_loan.RefinanceLoanHisContractQuery;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.callback.TradeQueryProvider;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;

public class HisContractQueryTable extends TradeViewHelper implements
		TradeQueryProvider {

	public HisContractQueryTable(TradeWidget host) {
		super(host);
	}

	@Override
	public TablePacket queryPacket(String startDate, String endDate) {
		RefinanceLoanHisContractQuery packet = new RefinanceLoanHisContractQuery();
		// No format or order check is made on the dates here.
		packet.setBeginDate(startDate);
		packet.setEndDate(endDate);
		return packet;
	}

}
