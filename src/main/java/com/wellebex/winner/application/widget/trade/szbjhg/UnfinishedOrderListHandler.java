/*
 * Supplies an unfinished-order query with no fields set as this view's request, and ignores every
 * network event, so the reply is left to the widget.
 */
package com.wellebex.winner.application.widget.trade.szbjhg;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgUnfinishQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.callback.TradePacketListener;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;

public class UnfinishedOrderListHandler extends TradeViewHelper implements
		TradePacketListener {

	public UnfinishedOrderListHandler(TradeWidget widget) {
		super(widget);
	}

	@Override
	public TablePacket getPacket() {
		return new SZBjhgUnfinishQuery();
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {

	}

}
