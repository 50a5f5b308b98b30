/*
 * Debt screen that hides the date search row in preShow. Its queryData reads the two date fields
 * and sends them as start_date and end_date, together with en_business_flag set to 31014, in a
 * 112/728 query passed to sendQueryHelper with the inherited handler.
 */
package com.wellebex.winner.application.widget.trade.margin.query2;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.DateRangeQueryWidget;
import com.wellebex.winner.net.TradeRequests;

/**
 * @功能:信用账户-历史债务
 */
public class MarginDebtHistoryQuery extends DateRangeQueryWidget {

	public MarginDebtHistoryQuery(Context context, Widget parentWidget, ViewGroup handlerLayout) {
		super(context, parentWidget, handlerLayout);
	}


	@Override
	protected void preShow(){
		super.preShow();
		functionId = 728;
		hideSearchRow();
	}

	@Override
	protected void queryData(){
		String begin = startDateEdit.getText().toString();
		String end = endDateEdit.getText().toString();
		TradeQuery qry = new TradeQuery(112,728);
		// Unlike in MarginDebtHistoryOptionalQuery, the first date key here is start_date rather
		// than begin_date.
		qry.setInfoByParam("start_date", begin);
		qry.setInfoByParam("end_date", end);
		qry.setInfoByParam("en_business_flag", "31014");
		TradeRequests.sendQueryHelper(qry, handler);
	}
	    
    
}
