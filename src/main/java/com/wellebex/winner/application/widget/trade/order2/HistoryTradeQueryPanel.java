/*
 * Date-range query screen. preShow sets functionId to 412. queryData sends TradeQuery(103, 412)
 * with the typed start and end dates.
 */
package com.wellebex.winner.application.widget.trade.order2;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.DateRangeQueryWidget;
import com.wellebex.winner.net.TradeRequests;

public class HistoryTradeQueryPanel extends DateRangeQueryWidget {

	public HistoryTradeQueryPanel(Context context, Widget parent, ViewGroup root) {
		super(context, parent, root);
	}

	@Override
	protected void preShow() {
		super.preShow();
		// This is set after super.preShow so it matches the id in queryData's TradeQuery.
		functionId = 412;
	}

	@Override
	protected void queryData() {
		String startDate = startDateEdit.getText().toString();
		String endDate = endDateEdit.getText().toString();
		TradeQuery query = new TradeQuery(103, 412);
		// Dates are not checked here. The request goes through sendQuery, whereas
		// HistoryOrderQueryPanel uses queryDirectionSend.
		query.setInfoByParam("start_date", startDate);
		query.setInfoByParam("end_date", endDate);
		TradeRequests.sendQuery(query, handler);
	}

}
