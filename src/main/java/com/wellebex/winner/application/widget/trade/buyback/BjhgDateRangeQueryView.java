/*
 * Queries trade function 7722 over the range typed into the start and end fields inherited from
 * DateRangeQueryWidget. The request is sent with paging, replies go to handler, and preShow
 * records 7722 as functionId.
 */
package com.wellebex.winner.application.widget.trade.buyback;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.DateRangeQueryWidget;
import com.wellebex.winner.net.TradeRequests;

/**
 * 报价回购, 按日期区间查询
 */
public class BjhgDateRangeQueryView extends DateRangeQueryWidget {

	public BjhgDateRangeQueryView(Context context, Widget host, ViewGroup viewgroup) {
		super(context, host, viewgroup);
	}

	@Override
	protected void preShow() {
		super.preShow();
		functionId = 7722;
	}

	@Override
	protected void queryData() {
		TradeQuery packet = new TradeQuery(103, 7722);
		// The start field text goes out under both begin_date and start_date, exactly as typed,
		// with no format check here.
		packet.setInfoByParam("begin_date", startDateEdit.getText().toString());
		packet.setInfoByParam("start_date", startDateEdit.getText().toString());
		packet.setInfoByParam("end_date", endDateEdit.getText().toString());
		TradeRequests.sendPacketWithPaging(packet, handler, true);
	}
}
