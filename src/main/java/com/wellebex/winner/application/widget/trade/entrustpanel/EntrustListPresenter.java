/*
 * Provides a tab over the financial security entrust table: getPacket supplies the query packet
 * that fills it, getBase hands out a row callback bound to this presenter, and a selected row
 * index is forwarded to the hosting table widget's queryAt. Network replies are not acted on here.
 */
package com.wellebex.winner.application.widget.trade.entrustpanel;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuEntrustQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeTableWidget;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.base.TableItemCallback;
import com.wellebex.winner.application.widget.trade.callback.TradeTabProvider;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;

/**
 * Lists the product entrusts, with an empty title and index 0. Rows go through
 * EntrustRowAdapterImpl.
 */
public class EntrustListPresenter extends TradeViewHelper implements
		TradeTabProvider {

	public EntrustListPresenter(TradeWidget widget) {
		super(widget);
	}

	@Override
	public TablePacket getPacket() {
		return new FinanceSecuEntrustQuery();
	}

	@Override
	public String getTitle() {
		return "";
	}

	@Override
	public int getIndex() {
		return 0;
	}

	@Override
	public TableItemCallback getBase() {
		// Builds a new EntrustRowAdapterImpl on each call, each one holding this presenter as its
		// owner.
		return new EntrustRowAdapterImpl(this);
	}

	@Override
	public void onIndexSelected(int index) {
		// The host must be a TradeTableWidget, or this cast throws ClassCastException.
		TradeTableWidget widget = (TradeTableWidget) getHost();
		widget.queryAt(index);
	}

	@Override
	public void onNetworkEvent(INetworkEvent event) {

	}

}
