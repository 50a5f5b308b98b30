/*
 * Posted by OfflineEtfQueryHandler with the first row of a matched query. Writes the stock name
 * into the view's nameText and passes the query to callback.onEtfResult when name and exchange
 * type are both non-blank; otherwise dispatches the callback and shows a no-such-code toast.
 */
package com.wellebex.winner.application.widget.trade.base;

import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCodeInfoQuery;
import com.wellebex.winner.tools.CommonUtils;

class OfflineStockNameTask implements Runnable {
	final OfflineEtfQueryHandler owner;
	final EtfCodeInfoQuery query;
	final String exchangeType;

	OfflineStockNameTask(OfflineEtfQueryHandler handler, EtfCodeInfoQuery query,
			String exchangeType) {
		this.owner = handler;
		this.query = query;
		this.exchangeType = exchangeType;
	}

	@Override
	public void run() {
		owner.view.nameText.setText(query.getStockName());
		if (query.getStockName().trim().length() > 0
				&& exchangeType.trim().length() > 0) {
			if (owner.view.callback != null) {
				owner.view.callback.onEtfResult(query);
			}
		} else {
			OfflineLinkageViewGroup.dispatchCallback(owner.view, owner.view.callback);
			CommonUtils.showToast(owner.view.getContext(), "无此证券代码");
		}
	}
}
