/*
 * Runnable that copies QuoteTopBar's stockName and current code into the title views; findViews
 * must have run first.
 */
package com.wellebex.winner.application.widget.quote;

class UpdateStockTitleTask implements Runnable {
	private final QuoteTopBar quoteTop;

	UpdateStockTitleTask(QuoteTopBar quoteTop) {
		this.quoteTop = quoteTop;
	}

	@Override
	public void run() {
		this.quoteTop.stockNameView.setText(this.quoteTop.stockName);
		this.quoteTop.stockCodeView.setText(this.quoteTop.codeInfo.getCode());
	}
}
