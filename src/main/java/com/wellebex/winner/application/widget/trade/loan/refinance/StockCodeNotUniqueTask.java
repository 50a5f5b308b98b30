/*
 * A Runnable that RefinanceLoanEntrust posts when the stock lookup returns more than one row; it
 * toasts that the entered stock code is not unique.
 */
package com.wellebex.winner.application.widget.trade.loan.refinance;

import com.wellebex.winner.tools.CommonUtils;

class StockCodeNotUniqueTask implements Runnable {

	final RefinanceLoanEntrust host;

	StockCodeNotUniqueTask(RefinanceLoanEntrust rfe) {
		super();
		this.host = rfe;
	}

	@Override
	public void run() {
		CommonUtils.showToast(host.getContext(), "输入的股票代码不唯一！");
	}

	
}
