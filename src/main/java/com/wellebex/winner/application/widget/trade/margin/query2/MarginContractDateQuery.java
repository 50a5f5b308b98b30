/*
 * Date-range screen that reads the start and end text fields inherited from DateRangeQueryWidget,
 * puts them into a 112/412 TradeQuery, and sends it as a paged request whose reply goes to the
 * inherited handler.
 */
package com.wellebex.winner.application.widget.trade.margin.query2;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.DateRangeQueryWidget;
import com.wellebex.winner.net.TradeRequests;

/**
 * @功能:信用账户-按日期区间查询
 */
public class MarginContractDateQuery extends DateRangeQueryWidget {

	public MarginContractDateQuery(Context context, Widget parentWidget, ViewGroup handlerLayout) {
		super(context, parentWidget, handlerLayout);
	}

	@Override
	protected void preShow(){
		super.preShow();
		functionId = 412;
	}

	@Override
	protected void queryData(){
		String begin = startDateEdit.getText().toString();
		String end = endDateEdit.getText().toString();
		TradeQuery qry = new TradeQuery(112,412);
		// The field text is sent exactly as typed, so an empty field becomes an empty start_date
		// or end_date parameter.
		qry.setInfoByParam("start_date", begin);
		qry.setInfoByParam("end_date", end);
		TradeRequests.sendQueryPaging(qry, handler, true);
	}
	    
    
}
