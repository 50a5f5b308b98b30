/*
 * On drawer close, marks the QuoteMainWidget closed, notifies its menu listener, shows the left
 * arrow, and sizes both menu columns to the parent width minus the bar width.
 */
package com.wellebex.winner.application.widget.quote;

import android.widget.SlidingDrawer;

import com.wellebex.stockwinner.zxzqhd.R;

class DrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {

	final QuoteMainWidget quoteWidget;

	DrawerCloseListener(QuoteMainWidget quoteWidget){
		this.quoteWidget = quoteWidget;
	}
	@Override
	public void onDrawerClosed() {
		quoteWidget.drawerState = 1;
		quoteWidget.menuListener.onPanelClosed(quoteWidget);
		quoteWidget.moveImage.setImageDrawable(quoteWidget.context
				.getResources().getDrawable(R.drawable.move_left));
		// For example, a parent width of 1280 and a bar of 40 give 1240 for both arguments.
		quoteWidget.menuPanel.layoutMenu(quoteWidget.parentWidget.getWidthValue()
				- quoteWidget.barWidth, quoteWidget.parentWidget.getWidthValue()
				- quoteWidget.barWidth);
	}

}
