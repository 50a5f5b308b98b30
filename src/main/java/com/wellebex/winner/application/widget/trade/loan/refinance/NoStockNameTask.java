/*
 * A Runnable for RefinanceLoanEntrust's handler that shows a toast, on the host's context, saying
 * no such security code exists.
 */
package com.wellebex.winner.application.widget.trade.loan.refinance;

import com.wellebex.winner.tools.CommonUtils;

class NoStockNameTask implements Runnable {
	final RefinanceLoanEntrust host;

	NoStockNameTask(RefinanceLoanEntrust rfe) {
		super();
		this.host = rfe;
	}

	@Override
	public void run() {
		CommonUtils.showToast(host.getContext(), "无此证券代码");
	}
}
