/*
 * Debt screen whose date search depends on the boolean config margin_credit_debt_ishistory. When
 * the config is false, preShow hides the search row and queryData sends the 112/728 query without
 * dates. When it is true, the row stays and the typed dates go in as begin_date and end_date.
 * Either way the query goes through sendQueryHelper to the inherited handler.
 */
package com.wellebex.winner.application.widget.trade.margin.query2;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.DateRangeQueryWidget;
import com.wellebex.winner.net.TradeRequests;

/**
 * @功能:信用账户-历史债务
 */
public class MarginDebtHistoryOptionalQuery extends DateRangeQueryWidget {

	public MarginDebtHistoryOptionalQuery(Context context, Widget parentWidget, ViewGroup handlerLayout) {
		super(context, parentWidget, handlerLayout);
	}


	@Override
	protected void preShow(){
		super.preShow();
		functionId = 728;
		if(!WinnerApplication.getInstance().getDataManager().getBooleanConfig("margin_credit_debt_ishistory")){
			hideSearchRow();	//不支持历史查询,隐藏查询栏
		}
	}
	

	@Override
	protected void queryData(){
		// Both fields are read even when the config is false; their text is then simply not
		// attached.
		String begin = startDateEdit.getText().toString();
		String end = endDateEdit.getText().toString();
		TradeQuery qry = new TradeQuery(112,728);
		if(WinnerApplication.getInstance().getDataManager().getBooleanConfig("margin_credit_debt_ishistory")){
			qry.setInfoByParam("begin_date", begin);
			qry.setInfoByParam("end_date", end);
		}		
		TradeRequests.sendQueryHelper(qry, handler);
	}
	    
}
