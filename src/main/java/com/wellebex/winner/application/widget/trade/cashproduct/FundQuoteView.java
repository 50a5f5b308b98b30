/*
 * Shows a fund quote table. preShow sets function id 7413 after the base setup, and initData sends
 * a 7413 query for fund type "m" whose replies reach the table's handler.
 */
package com.wellebex.winner.application.widget.trade.cashproduct;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;

/**
 * 基金报价
 */
public class FundQuoteView extends TradeTableBase {
	public FundQuoteView(Context context, Widget parent, ViewGroup widgetView) {
		super(context, parent, widgetView);
	}

	@Override
	protected void preShow() {
		super.preShow();
		// Assigned after super.preShow, so this value replaces anything the base setup writes to
		// functionId.
		functionId = 7413;
	}

	@Override
	protected void initData() {
		// 请求数据
		TradeQuery tradeQuery = new TradeQuery(103, 7413);
		tradeQuery.setInfoByParam("ofund_type", "m");
		tradeQuery.setInfoByParam("request_num", "10");
		// Sent with paging enabled and "10" as request_num. Replies arrive at the table's handler.
		TradeRequests.sendPacketWithPagingTag(tradeQuery, handler, true, "01");
	}
}
