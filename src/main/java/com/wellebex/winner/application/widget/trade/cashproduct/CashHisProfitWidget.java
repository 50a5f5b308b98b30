/*
 * Queries the cash product's historical earnings over a date range. The base DateRangeQueryWidget
 * supplies the start and end date fields and the result handler; this subclass only fixes the
 * function id and builds the request.
 */
package com.wellebex.winner.application.widget.trade.cashproduct;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductHisProfitQuery;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.DateRangeQueryWidget;
import com.wellebex.winner.net.TradeRequests;

public class CashHisProfitWidget extends DateRangeQueryWidget {
	public CashHisProfitWidget(Context context, Widget widget,
			ViewGroup viewgroup) {
		super(context, widget, viewgroup);
	}

	@Override
	protected void preShow() {
		super.preShow();
		// Assigned after super.preShow() runs, so this value replaces anything the base sets
		// there.
		this.functionId = 28414;
	}

	@Override
	protected void queryData() {
		// Both dates are taken as raw text from the base's fields. The ofund_type value m is the
		// same filter FundsQueryWidget uses.
		String startDate = startDateEdit.getText().toString();
		String endDate = endDateEdit.getText().toString();
		CashProductHisProfitQuery packet = new CashProductHisProfitQuery();
		packet.setBeginDate(startDate);
		packet.setEndDate(endDate);
		packet.setInfoByParam("ofund_type", "m");
		TradeRequests.sendPacketWithPaging(packet, handler, true);
	}
}
