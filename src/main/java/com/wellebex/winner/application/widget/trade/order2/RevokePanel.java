/*
 * Table screen built on TradeTableBase. preShow sets functionId to 405, and initData requests the
 * table's rows with queryEntrust405 through the shared handler.
 */
package com.wellebex.winner.application.widget.trade.order2;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;

public class RevokePanel extends TradeTableBase {

	public RevokePanel(Context context, Widget parent, ViewGroup root) {
		super(context, parent, root);
	}

	@Override
	protected void preShow() {
		super.preShow();
		// This is set after super.preShow so the base table sees id 405.
		functionId = 405;
	}

	@Override
	protected void initData() {
		TradeRequests.queryEntrust405(handler);
	}

}
