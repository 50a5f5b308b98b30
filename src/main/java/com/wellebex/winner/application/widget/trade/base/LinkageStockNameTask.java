/*
 * Writes the query's stock name into the owner's nameText. When the name and exchange type are
 * both non-blank, the query goes to changeListener.onEtfResult; otherwise postChange runs and a
 * no-such-code toast is shown.
 */
package com.wellebex.winner.application.widget.trade.base;

import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCodeInfoQuery;
import com.wellebex.winner.tools.CommonUtils;

class LinkageStockNameTask implements Runnable {
	final LinkageHandler owner;
	final EtfCodeInfoQuery query;
	final String exchangeType;

	LinkageStockNameTask(LinkageHandler handler, EtfCodeInfoQuery query,
			String exchangeType) {
		this.owner = handler;
		this.query = query;
		this.exchangeType = exchangeType;
	}

	@Override
	public void run() {
		owner.owner.nameText.setText(query.getStockName());
		// For example, an exchange type of "  " trims to empty, so the fallback runs even when a
		// name is present.
		if (query.getStockName().trim().length() > 0
				&& exchangeType.trim().length() > 0) {
			if (owner.owner.changeListener != null) {
				owner.owner.changeListener.onEtfResult(query);
			}
		} else {
			owner.owner.postChange(owner.owner.changeListener);
			CommonUtils.showToast(owner.owner.getContext(), "无此证券代码");
		}
	}
}
