/*
 * Date-range query of fund entrusts under function id 7450; queryData sends the start and end date
 * fields as typed to the widget's handler.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.DateRangeQueryWidget;
import com.wellebex.winner.net.TradeRequests;

public class FundRedeem extends DateRangeQueryWidget {

	public FundRedeem(Context context, Widget parent, ViewGroup group) {
		super(context, parent, group);
	}

	@Override
	protected void preShow() {
		super.preShow();
		functionId = 7450;
	}

	@Override
	protected void queryData() {
		// The dates are read as raw text with no format check here, so what the user typed is sent
		// as is.
		String beginDate = startDateEdit.getText().toString();
		String endDate = endDateEdit.getText().toString();
		TradeRequests.queryEntrustList7450(beginDate, endDate, handler);
	}

}
