/*
 * Date-range table for query 706 that reloads when a type-7 push message arrives while it is
 * shown; the callback is registered in onShow and removed in onHidden. A config value decides both
 * whether the search row is visible and whether dates are sent.
 */
package com.wellebex.winner.application.widget.trade.margin.slo;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.event.action.Event7Callback;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.DateRangeQueryWidget;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.net.TradeRequests;

/**
 * 融券负债查询
 */
public class MarginStockDebitWidget extends DateRangeQueryWidget implements Event7Callback {

	public MarginStockDebitWidget(Context context, Widget parent, ViewGroup activityGroup) {
		super(context, parent, activityGroup);
	}

	@Override
	protected void onShow() {
		super.onShow();
		registerPushCallback(this);
	}

	@Override
	public void onEvent(MessageHolder message) {
		if (message.getType() == 7) {
			// firstData is set before initData so the reload counts as a first load.
			firstData = true;
			initData();
		}
	}

	@Override
	protected void preShow() {
		super.preShow();
		functionId = 706;
		if (!isDetailEnabled()) {
			hideSearchRow();
		}
	}

	private boolean isDetailEnabled() {
		// Only a value of 1 enables the date range; 0, 2 and any other value give false.
		switch (WinnerApplication.getInstance().getParamConfig().getInt("margin_stockdebit_detail")) {
		case 0:
			return false;
		case 1:
			return true;
		case 2:
		default:
			return false;
		}
	}
	
	@Override
	protected void queryData() {
		String beginDate = startDateEdit.getText().toString();
		String endDate = endDateEdit.getText().toString();
		final TradeQuery query = new TradeQuery(112, 706);
		if (isDetailEnabled()) {
			// The begin date is sent under both start_date and begin_date.
			query.setInfoByParam("start_date", beginDate);
			query.setInfoByParam("begin_date", beginDate);
			query.setInfoByParam("end_date", endDate);
		}
		// Without the detail flag, the query carries no dates.
		TradeRequests.sendQueryAlt(query, handler);
	}
	
	@Override
	protected void onHidden() {
		super.onHidden();
		// Undoes the registration made in onShow.
		unregisterPushCallback(this);
	}
}
