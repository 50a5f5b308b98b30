/*
 * Runnable that shows the fixed invalid-stock-code toast, using the context of the
 * LinkageHandler's owner.
 */
package com.wellebex.winner.application.widget.trade.base;

import com.wellebex.winner.tools.CommonUtils;

class LinkageInvalidCodeToast implements Runnable {
	final LinkageHandler view;

	LinkageInvalidCodeToast(LinkageHandler handler) {
		this.view = handler;
	}

	@Override
	public void run() {
		CommonUtils.showToast(view.owner.getContext(), "输入的股票代码不存在！");
	}
}
