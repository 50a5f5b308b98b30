/*
 * Runnable that pushes the view's current quote fields to every child of its content layout. Each
 * child must be an IndexStockView.
 */
package com.wellebex.winner.items;

class IndexStockRefreshTask implements Runnable {

	final IndexMarketEditableHorizonScrollView view;

	IndexStockRefreshTask(IndexMarketEditableHorizonScrollView view) {
		this.view = view;
	}

	@Override
	public void run() {
		for (int i = 0; i < view.contentLayout.getChildCount(); i++) {
			((IndexStockView) view.contentLayout.getChildAt(i))
					.updateFields(view.quoteFields);
		}
	}

}
