/*
 * Date-range query for function 308: preShow sets the id, and queryData reads the start and end
 * date fields as typed and sends them asynchronously.
 */
package com.wellebex.winner.application.widget.trade.order2;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.DateRangeQueryWidget;
import com.wellebex.winner.net.TradeRequests;

public class HistoryDealWidget extends DateRangeQueryWidget {

	public HistoryDealWidget(Context context, Widget perent, ViewGroup fui) {
		super(context, perent, fui);
	}

	@Override
	protected void preShow() {
		super.preShow();

		functionId = 308;
	}

	@Override
	protected void queryData() {
		String strStartDate = this.startDateEdit.getText().toString();
		String strEndDate = this.endDateEdit.getText().toString();

		// Credit accounts query subsystem 112, all others 103.
		int subSysNo = WinnerApplication.getInstance().getServiceManager().getCurrentAccount().isCreditAccount() ? 112 : 103;
		TradeQuery tradeQuery = new TradeQuery(subSysNo, 308);
		// Dates are passed as raw field text, with no checks here.
		tradeQuery.setInfoByParam("start_date", strStartDate);
		tradeQuery.setInfoByParam("end_date", strEndDate);
		// Results come back on the widget's handler.
		TradeRequests.sendTradeQueryAsync(tradeQuery, handler);

	}

}
