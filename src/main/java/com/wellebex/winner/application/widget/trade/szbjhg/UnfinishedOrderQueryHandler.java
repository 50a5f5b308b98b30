package com.wellebex.winner.application.widget.trade.szbjhg;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgUnfinishQuery;
import com.wellebex.winner.application.widget.trade.TradeWidget;

/**
 * Reuses UnfinishQueryHandler but sends the unfinished-order query with action "2".
 */
public class UnfinishedOrderQueryHandler extends UnfinishQueryHandler{

	public UnfinishedOrderQueryHandler(TradeWidget widget) {
		super(widget);
	}

	@Override
	public TablePacket getPacket() {
		// A new packet is built on each call, so the action set here is not shared between
		// requests.
		SZBjhgUnfinishQuery packet = new SZBjhgUnfinishQuery();
		packet.setActionIn("2");
		return packet;
	}
}
