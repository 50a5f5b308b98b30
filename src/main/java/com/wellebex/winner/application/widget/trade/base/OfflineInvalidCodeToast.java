/*
 * Posted by OfflineEtfQueryHandler when a matched result is empty; shows the invalid-stock-code
 * toast using the handler's view context.
 */
package com.wellebex.winner.application.widget.trade.base;

import com.wellebex.winner.tools.CommonUtils;

class OfflineInvalidCodeToast implements Runnable {
	final OfflineEtfQueryHandler owner;

	OfflineInvalidCodeToast(OfflineEtfQueryHandler handler) {
		this.owner = handler;
	}

	@Override
	public void run() {
		CommonUtils.showToast(owner.view.getContext(), "输入的股票代码不存在！");
	}
}
