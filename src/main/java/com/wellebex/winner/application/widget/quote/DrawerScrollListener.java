/*
 * As soon as the user starts dragging the drawer, the main widget's right panel is told through
 * onDrawerScroll. The end of a scroll is ignored.
 */
package com.wellebex.winner.application.widget.quote;

import android.widget.SlidingDrawer;

class DrawerScrollListener implements SlidingDrawer.OnDrawerScrollListener{

	final QuoteMainWidget quoteWidget;
	
	DrawerScrollListener(QuoteMainWidget quoteWidget){
		this.quoteWidget = quoteWidget;
	}

	@Override
	public void onScrollEnded() {

	}

	@Override
	public void onScrollStarted() {

		quoteWidget.rightPanel.onDrawerScroll();

		if (1 == quoteWidget.drawerState) {

		}

	}

}
