/*
 * Date-range query for function 414: queryData sends the typed start and end dates through
 * sendPacketWithPaging, and results go to the widget's handler.
 */
package com.wellebex.winner.application.widget.trade.order2;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.DateRangeQueryWidget;
import com.wellebex.winner.net.TradeRequests;

public class HistoryEntrustWidget extends DateRangeQueryWidget {

	public HistoryEntrustWidget(Context context, Widget perent, ViewGroup form) {
		super(context, perent, form);
	}

	@Override
	protected void preShow() {
		super.preShow();

		functionId = 414;
	}

	@Override
	protected void queryData() {

		// Text is read as typed, with no checks.
		String strStartDate = this.startDateEdit.getText().toString();
		String strEndDate = this.endDateEdit.getText().toString();

		// 0x67 is 103, the subsystem HistoryDealWidget uses for non-credit accounts; here it is
		// fixed whatever the account.
		TradeQuery tradeQuery = new TradeQuery(0x67, 414);
		tradeQuery.setInfoByParam("start_date", strStartDate);
		tradeQuery.setInfoByParam("end_date", strEndDate);
		TradeRequests.sendPacketWithPaging(tradeQuery, handler, true);
	}

}
