/*
 * A trade view that exposes its View, main entrust view and title, can be dismissed, and handles
 * network events and ActionType results.
 */
package com.wellebex.winner.application.widget.trade.callback;

import android.view.View;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.items.TradeEntrustMainView;
import com.wellebex.winner.model.ActionType;

public interface TradeView {
	View getView();

	TradeEntrustMainView getMainView();

	String getTitle();

	void dismiss();

	void onNetworkEvent(INetworkEvent obj);

	void onModelResult(ActionType type);
}
