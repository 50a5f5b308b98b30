/*
 * Table screen that sets its function id to 7439 before the base setup runs, then fills itself by
 * requesting the fund company list with the flag true.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;

public class FundCompanyQueryWidget extends TradeTableBase {
	public FundCompanyQueryWidget(Context context, Widget parent, ViewGroup layout) {
		super(context, parent, layout);
	}

	@Override
	protected void preShow() {
		functionId = 7439;
		super.preShow();
	}

	@Override
	protected void initData() {
		// FundContractCancelWidget makes the same request, while FundSignWidget passes false.
		TradeRequests.queryFundCompanyList(true, handler);
	}
}
