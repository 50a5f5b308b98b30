/*
 * Holds one display row of the index bar; preClose is kept so pushed prices can recompute change
 * and colour.
 */
package com.wellebex.winner.application.widget.quote;

/**
 * 指数数据条目
 *
 */
class IndexBarItem {

	final IndexBarMarqueen owner;

	String stockName;
	protected String amount;
	float preClose;
	String priceText;
	String changeText;
	int color;

	IndexBarItem(IndexBarMarqueen indexBarMarqueen) {
		owner = indexBarMarqueen;
	}
}
