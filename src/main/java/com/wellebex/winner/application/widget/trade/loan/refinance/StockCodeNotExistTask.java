/*
 * A Runnable that RefinanceLoanEntrust posts to its handler to toast that the entered stock code
 * does not exist.
 */
package com.wellebex.winner.application.widget.trade.loan.refinance;

import com.wellebex.winner.tools.CommonUtils;

class StockCodeNotExistTask implements Runnable {

	final RefinanceLoanEntrust host;

	StockCodeNotExistTask(RefinanceLoanEntrust rfe) {
		super();
		this.host = rfe;
	}

	@Override
	public void run() {
		CommonUtils.showToast(host.getContext(), "输入的股票代码不存在！");
	}

	
}
