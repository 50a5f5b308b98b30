/*
 * Callback that receives a selected index as an int.
 */
package com.wellebex.winner.application.widget.trade.callback;

public interface TradeIndexListener {
	void onIndexSelected(int index);
}
