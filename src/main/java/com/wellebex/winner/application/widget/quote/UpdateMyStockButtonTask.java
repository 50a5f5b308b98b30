/*
 * Runnable that sets the my-stock icon and label from QuoteTopBar.inMyStock, offering removal when
 * the stock is in the list and addition otherwise; findViews must have run first.
 */
package com.wellebex.winner.application.widget.quote;

import com.wellebex.stockwinner.zxzqhd.R;

class UpdateMyStockButtonTask implements Runnable {
	private final QuoteTopBar quoteTop;

	UpdateMyStockButtonTask(QuoteTopBar quoteTop) {
		this.quoteTop = quoteTop;
	}

	@Override
	public void run() {
		if (true == quoteTop.inMyStock) {
			quoteTop.addStockIcon.setImageResource(R.drawable.mi_plus_selfselected);
			quoteTop.addMyStockView.setText(R.string.delmystock);
		} else {
			quoteTop.addStockIcon.setImageResource(R.drawable.mi_add_selfselected);
			quoteTop.addMyStockView.setText(R.string.addmystock);
		}
	}
}
