/*
 * Dialog button handler with the same effect as FirstStatLogListener: it opens the same menu entry
 * through showMenu.
 */
package com.wellebex.winner.application.widget.trade;

import android.content.DialogInterface;

class SecondStatLogListener implements android.content.DialogInterface.OnClickListener {
	final TradeMainWidget owner;

	SecondStatLogListener(TradeMainWidget trademainwidget) {
		owner = trademainwidget;
	}

	public void onClick(DialogInterface dialoginterface, int i) {
		owner.showMenu("1-21-4-27-1");
	}
}
