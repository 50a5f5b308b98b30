/*
 * Date-range query screen. preShow sets functionId to 406. queryData sends TradeQuery(103, 406)
 * with the start and end dates taken from the two date fields.
 */
package com.wellebex.winner.application.widget.trade.order2;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.DateRangeQueryWidget;
import com.wellebex.winner.net.TradeRequests;

public class HistoryOrderQueryPanel extends DateRangeQueryWidget {

	public HistoryOrderQueryPanel(Context context, Widget parent, ViewGroup root) {
		super(context, parent, root);
	}

	@Override
	protected void preShow() {
		super.preShow();
		// This must be set after super.preShow so the base widget sees 406, the same id that
		// queryData sends.
		functionId = 406;
	}

	@Override
	protected void queryData() {
		String startDate = startDateEdit.getText().toString();
		String endDate = endDateEdit.getText().toString();
		TradeQuery query = new TradeQuery(103, 406);
		// Dates are passed exactly as typed, with no format check here. Unlike
		// HistoryTradeQueryPanel, this screen sends with queryDirectionSend.
		query.setInfoByParam("start_date", startDate);
		query.setInfoByParam("end_date", endDate);
		TradeRequests.queryDirectionSend(query, handler);
	}

}
