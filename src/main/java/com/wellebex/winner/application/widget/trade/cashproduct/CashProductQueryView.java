/*
 * Paged table of cash products. It queries with function 7470 and marks row 1 as selected after
 * its own reply. While shown it is registered for push events, and a type-7 event resets firstData
 * and re-sends the query.
 */
package com.wellebex.winner.application.widget.trade.cashproduct;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.event.action.Event7Callback;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.net.TradeRequests;

public class CashProductQueryView extends TradeTableBase implements Event7Callback
{

	public CashProductQueryView(Context context, Widget widget, ViewGroup viewGroup)
	{
		super(context, widget, viewGroup);
	}

	@Override
	protected void onDataReceived(int functionId, byte[] bytes)
	{
		super.onDataReceived(functionId, bytes);
		// The inherited onDataReceived also gets other replies; only this view's own query (7470,
		// set in preShow) triggers the row notification.
		if (functionId == this.functionId)
		{
			notifyRowSelected(1);
		}
	}

	@Override
	public void onEvent(MessageHolder holder)
	{
		if (holder.getType() == 7)
		{
			// Resets the inherited firstData flag to true before re-sending the query.
			firstData = true;
			initData();
		}
	}

	@Override
	protected void onAfterHide()
	{
		super.onAfterHide();
		// Pairs with the registration in onShow, so type-7 events reach this view only while it is
		// shown.
		removePushCallback(this);
	}

	@Override
	protected void onShow()
	{
		super.onShow();
		addPushCallback(this);
	}

	@Override
	protected void preShow()
	{
		super.preShow();
		functionId = 7470;
	}

	@Override
	protected void initData()
	{
		// Uses 7470 so the reply passes the functionId check in onDataReceived.
		TradeQuery inquirePacket = new TradeQuery(103, 7470);
		inquirePacket.setInfoByParam("ofund_type", "m");
		inquirePacket.setInfoByParam("request_num", "10");
		TradeRequests.sendPacketWithPaging(inquirePacket, handler, true);
	}
}
