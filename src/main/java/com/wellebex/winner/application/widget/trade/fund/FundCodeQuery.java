/*
 * Table widget that lists fund codes under function id 7413, with rows keyed by the fund_code
 * column; loading sends a fund-code query with no code filter to the widget's handler.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;

public class FundCodeQuery extends TradeTableBase {

	public FundCodeQuery(Context context, Widget parent, ViewGroup group) {
		super(context, parent, group);
	}

	@Override
	protected String getCodeKey() {
		return "fund_code";
	}

	@Override
	protected void preShow() {
		super.preShow();
		functionId = 7413;
	}

	@Override
	protected void initData() {
		// firstData is set back to true on every load, before the query is sent with a null code
		// and the flag true.
		firstData = true;
		TradeRequests.queryFundCode((String) null, handler, true);
	}

}
