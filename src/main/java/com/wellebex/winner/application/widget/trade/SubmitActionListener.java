/*
 * Dialog button handler that shows the owner's bottom panel and loads panel 0. It then switches
 * the panel to a new BuyPanel built in bottomCenterLayout.
 */
package com.wellebex.winner.application.widget.trade;

import android.content.DialogInterface;

import com.wellebex.winner.application.widget.trade.order2.BuyPanel;

class SubmitActionListener implements android.content.DialogInterface.OnClickListener {
	final TradeMainWidget owner;

	SubmitActionListener(TradeMainWidget trademainwidget) {
		owner = trademainwidget;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		BuyPanel trading = null;
		owner.showBottomPanel();
		owner.loadPanel(0);
		trading = new BuyPanel(owner.context, owner,
				owner.bottomCenterLayout);
		owner.switchTo(trading);
	}
}
