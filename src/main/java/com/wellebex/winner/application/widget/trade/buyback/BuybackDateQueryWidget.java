/*
 * Date-range query for function 7750. preShow sets the function id, and queryData reads the start
 * and end date fields and sends a paged TradeQuery through the base class handler.
 */
package com.wellebex.winner.application.widget.trade.buyback;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.net.TradeRequests;

public class BuybackDateQueryWidget extends com.wellebex.winner.application.widget.trade.base.DateRangeQueryWidget {

	public BuybackDateQueryWidget(Context context, Widget parent, ViewGroup parentView) {
		super(context, parent, parentView);
	}

	@Override
	protected void preShow() {
		super.preShow();
		functionId = 7750;
	}

	@Override
	protected void queryData() {
		TradeQuery tradeQuery = new TradeQuery(103, 7750);
		// The start field's text is written under two keys, begin_date and start_date, with the
		// same value.
		tradeQuery.setInfoByParam("begin_date", startDateEdit.getText().toString());
		tradeQuery.setInfoByParam("start_date", startDateEdit.getText().toString());
		tradeQuery.setInfoByParam("end_date", endDateEdit.getText().toString());
		TradeRequests.sendPacketWithPaging(tradeQuery, handler, true);
	}

}
