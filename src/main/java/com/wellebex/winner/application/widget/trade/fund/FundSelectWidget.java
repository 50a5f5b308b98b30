/*
 * Table of fund records under function id 652, keyed by fund_code and filtered by a code set
 * through setFundCode. Each load resets firstData and sends the current code.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;

public class FundSelectWidget extends TradeTableBase {

	/**
	 * The value "0" is sent until setFundCode replaces it; a new code takes effect on the next
	 * initData.
	 */
	private String fundCode = "0";

	public FundSelectWidget(Context context, Widget parent, ViewGroup group) {
		super(context, parent, group);
	}

	@Override
	protected String getCodeKey() {
		return "fund_code";
	}

	public void setFundCode(String fundCode) {
		this.fundCode = fundCode;
	}

	@Override
	protected void preShow() {
		super.preShow();
		functionId = 652;
	}

	@Override
	protected void initData() {
		firstData = true;
		// The first argument is null and the last is true; the code filter is the only value that
		// varies.
		TradeRequests.queryFundAction(null, fundCode, handler, true);
	}

}
