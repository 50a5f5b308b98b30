/*
 * Table widget that lists the rows of function 7700, which TradeRequests.queryTrade7700 loads into
 * the base class handler. While shown, it listens for event 4104 and selects the row whose number
 * the event carries in message.what. The callback added in preShow is removed again in
 * onAfterHide.
 */
package com.wellebex.winner.application.widget.trade.buyback;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.winner.application.event.action.Event4104Callback;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.net.TradeRequests;

public class BuybackCodeWidget extends TradeTableBase implements Event4104Callback{

	public BuybackCodeWidget(Context context, Widget parent, ViewGroup parentView) {
		super(context, parent, parentView);
	}
	
	@Override
	protected void preShow() {
		super.preShow();
		functionId = 7700;
		
		addEventCallback(this);
	}

	@Override
	protected void initData() {
		TradeRequests.queryTrade7700(handler);
	}

	@Override
	protected void onAfterHide() {
		super.onAfterHide();
		unregisterEvent(this);
	}
	
	@Override
	public void onEvent(MessageHolder messageHolder) {
		if (messageHolder.getType() == 4104) {
			// what holds the code spinner position as sent by CodeSelectListener. That position
			// counts the prompt item, and it is passed on unchanged.
			selectRow(messageHolder.message.what);
		}
	}

}
