/*
 * Loads the fund list for the cash product into the table provided by TradeTableBase, sending the
 * query when the base asks for initial data.
 */
package com.wellebex.winner.application.widget.trade.cashproduct;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;

// 查询 ofund_type 为 m 的基金列表（功能号 7411）
public class FundsQueryWidget extends TradeTableBase {
	public FundsQueryWidget(Context context, Widget parent,
			ViewGroup widgetView) {
		super(context, parent, widgetView);
	}

	@Override
	protected void preShow() {
		super.preShow();
		// Set after super.preShow() so that it takes precedence; it matches the function id of the
		// packet built in initData.
		functionId  = 7411;
	}

	@Override
	protected void initData() {
		TradeQuery fundQueryPacket = new TradeQuery(103, 7411);
		fundQueryPacket.setInfoByParam("ofund_type", "m");
		// request_num is set to 10 on every query this widget sends.
		fundQueryPacket.setInfoByParam("request_num", "10");
		TradeRequests.sendPacketWithPaging(fundQueryPacket, handler, true);
	}

}
