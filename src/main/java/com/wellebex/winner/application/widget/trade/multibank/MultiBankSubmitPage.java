/*
 * Table page for function 9604 whose initial rows are requested by queryTrade9604, with replies
 * sent to the page handler.
 */
package com.wellebex.winner.application.widget.trade.multibank;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;

public class MultiBankSubmitPage extends TradeTableBase {

	public MultiBankSubmitPage(Context context,
			Widget parentWidget, ViewGroup parentLayout) {
		super(context, parentWidget, parentLayout);
		
		// Set after the parent constructor, which assigns functionId no value of its own.
		functionId = 9604;
	}

	@Override
	protected void initData() {
		TradeRequests.queryTrade9604(handler);
	}

}
