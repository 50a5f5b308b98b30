/*
 * Lists funds from query 7411 and reloads that list whenever a type-7 message arrives. It
 * registers itself as a message callback in onShow and removes itself in both onAfterHide and
 * onHidden, so it listens only while shown.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.winner.application.event.action.Event7Callback;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.net.TradeRequests;

public class FundPushWidget extends TradeTableBase implements Event7Callback {


	public FundPushWidget(Context context, Widget parent, ViewGroup group) {
		super(context, parent, group);
	}

	@Override
	protected String getCodeKey(){
		return "fund_code";
	}

	/**
	 * Reloads the list when a message of type 7 arrives.
	 */
	@Override
	public void onEvent(final MessageHolder holder){
		if (holder.getType() == 7)
		{
			// firstData is reset before each reload, as in the other fund tables.
			firstData = true;
			initData();
		}
	}

	@Override
	protected void onAfterHide() {
		super.onAfterHide();
		// Also removed in onHidden; both hide paths drop the callback added in onShow.
		removeMessageCallback(this);
	}

	@Override
	protected void onShow() {
		super.onShow();
		addMessageCallback(this);
	}

	@Override
	protected void preShow() {
		super.preShow();
		functionId = 7411;
	}

	@Override
	protected void initData() {
		// A null code asks for all entries rather than one fund.
		TradeRequests.queryTrade7411((String) null, handler);
	}

	@Override
	protected void onHidden() {
		super.onHidden();
		removeMessageCallback(this);
	}

}
