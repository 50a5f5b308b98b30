/*
 * Click listener that StockDetailWidget.findViews attaches to the details view. Its onClick body
 * is empty, so clicks there do nothing.
 */
package com.wellebex.winner.application.widget.quote;

import android.view.View;

class DetailClickListener implements View.OnClickListener {
	final StockDetailWidget widget; 
	
	 DetailClickListener(StockDetailWidget widget) {
		this.widget = widget;
	}

	/*
	 * (非 Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
	}
}
