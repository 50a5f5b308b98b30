/*
 * Shows a table filled by a trade query built with 112 and 705, sent with money_type "0" and tag
 * "04" through sendPacketTag; preShow sets functionId to the same 705.
 */
package com.wellebex.winner.application.widget.trade.margin.slo;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;

public class MarginFundDetailWidget extends TradeTableBase{
	public MarginFundDetailWidget(Context context, Widget parent,
			ViewGroup activityGroup) {
		super(context, parent, activityGroup);
	}

	@Override
	protected void preShow() {
		super.preShow();
		functionId = 705;
	}

	@Override
	protected void initData() {
		TradeQuery packet = new TradeQuery(112,
				705);
		// Only money type "0" is requested.
		packet.setInfoByParam("money_type", "0");
		TradeRequests.sendPacketTag(packet, handler, "04");
	}
}
