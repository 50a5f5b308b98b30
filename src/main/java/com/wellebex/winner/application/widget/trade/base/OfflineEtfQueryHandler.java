/*
 * Parses each successful event body into an EtfCodeInfoQuery. With at least one row, the first
 * row's exchange type and the query are posted as an OfflineStockNameTask; with no rows, the
 * view's callback is dispatched and an invalid-code toast is posted. onFinished dispatches the
 * callback unconditionally.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCodeInfoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.tools.NetworkEventHandler;

class OfflineEtfQueryHandler extends NetworkEventHandler {
	final OfflineLinkageViewGroup view;

	OfflineEtfQueryHandler(OfflineLinkageViewGroup view) {
		this.view = view;
	}

	@Override
	public void onSuccess(Message msg) {
		INetworkEvent event = (INetworkEvent) msg.obj;

		EtfCodeInfoQuery query = new EtfCodeInfoQuery(event.getMessageBody());

		// onSuccess ignores events whose id differs from the view's matchCount.
		if (view.matchCount == event.getEventId()) {

			if (query.getRowCount() >= 1) {
				query.setIndex(0);
				String exchangeType = query.getExchangeType();
				post(new OfflineStockNameTask(this, query, exchangeType));
			}

			else if (query.getRowCount() <= 0) {
				OfflineLinkageViewGroup.dispatchCallback(view, view.callback);

				post(new OfflineInvalidCodeToast(this));
			}
		}
	}

	@Override
	public void onFinished() {
		OfflineLinkageViewGroup.dispatchCallback(view, view.callback);
	}
}
