/*
 * On drawer open, sets drawerState to 0 and notifies the menu listener. It then shows the right
 * arrow and lays out the menu with the index and list widths loaded in preShow.
 */
package com.wellebex.winner.application.widget.quote;

import android.widget.SlidingDrawer;

import com.wellebex.stockwinner.zxzqhd.R;

class DrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {

	final QuoteMainWidget quoteWidget;

	DrawerOpenListener(QuoteMainWidget quoteWidget){
		this.quoteWidget = quoteWidget;
	}
	@Override
	public void onDrawerOpened() {
		quoteWidget.drawerState = 0;
		quoteWidget.menuListener.onPanelOpened(quoteWidget);
		quoteWidget.moveImage.setImageDrawable(quoteWidget.context
				.getResources().getDrawable(R.drawable.move_right));

		quoteWidget.menuPanel.layoutMenu(quoteWidget.indexMenuWidth, quoteWidget.listMenuWidth);
	}

}
