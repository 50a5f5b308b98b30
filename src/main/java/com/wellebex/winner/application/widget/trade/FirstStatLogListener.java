/*
 * Dialog button handler that opens the owner's menu entry named by the fixed id string passed to
 * showMenu.
 */
package com.wellebex.winner.application.widget.trade;

import android.content.DialogInterface;

class FirstStatLogListener implements android.content.DialogInterface.OnClickListener {
	final TradeMainWidget owner;

	FirstStatLogListener(TradeMainWidget trademainwidget) {
		owner = trademainwidget;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		owner.showMenu("1-21-4-27-1");
	}
}
