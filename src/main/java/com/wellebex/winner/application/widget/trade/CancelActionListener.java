/*
 * Dialog button handler that shows the owner's bottom panel and loads panel 0. It then switches
 * the panel to a new MarginBuyPanel built in the owner's bottomCenterLayout.
 */
package com.wellebex.winner.application.widget.trade;

import android.content.DialogInterface;

import com.wellebex.winner.application.widget.trade.order2.MarginBuyPanel;

class CancelActionListener implements android.content.DialogInterface.OnClickListener {
	final TradeMainWidget owner;

	CancelActionListener(TradeMainWidget trademainwidget) {
		owner = trademainwidget;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		MarginBuyPanel trading = null;
		owner.showBottomPanel();
		owner.loadPanel(0);
		trading = new MarginBuyPanel(owner.context, owner,
				owner.bottomCenterLayout);
		owner.switchTo(trading);
	}
}
