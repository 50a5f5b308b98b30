/*
 * Screen built on the 112/28501 query with query_type 0. initData sends this query without dates
 * as a paged request. queryData sends the same query and adds the typed begin_date and end_date
 * only when the config margin_finish_contract_ishistory is true. preShow hides the search row when
 * that config is false.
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
 * @功能:信用账户-已了结合约(按配置支持历史日期查询)
 */
public class MarginFinishContractQuery extends DateRangeQueryWidget {

	public MarginFinishContractQuery(Context context, Widget parentWidget, ViewGroup handlerLayout) {
		super(context, parentWidget, handlerLayout);
	}

	@Override
	protected void preShow(){
		super.preShow();
		functionId = 28501;
		if(!WinnerApplication.getInstance().getDataManager().getBooleanConfig("margin_finish_contract_ishistory")){
			hideSearchRow();	//不支持历史查询,隐藏查询栏
		}
	}

	@Override
	protected void initData(){
		// The initial load carries no dates, so it does not depend on what the date fields hold
		// when the screen opens.
		TradeQuery query = new TradeQuery(112, 28501);
		query.setInfoByParam("query_type", "0");
		TradeRequests.sendQueryPaging(query, handler, true);
	}

	@Override
	protected void queryData(){
		TradeQuery query = new TradeQuery(112, 28501);
		query.setInfoByParam("query_type", "0");
		if(WinnerApplication.getInstance().getDataManager().getBooleanConfig("margin_finish_contract_ishistory")){
			query.setInfoByParam("begin_date", startDateEdit.getText().toString());
			query.setInfoByParam("end_date", endDateEdit.getText().toString());
		}		
		TradeRequests.sendQueryPaging(query, handler, true);
	}

}
