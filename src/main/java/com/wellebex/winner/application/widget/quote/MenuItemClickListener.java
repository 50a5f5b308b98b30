/*
 * Click handler for the bottom menu buttons of a QuoteListWidget; clicks while its popup is
 * showing are ignored. Otherwise it asks the quote adapter for the clicked entry's sub-menu names
 * and opens the popup with them. It then moves the highlight from the previously selected button
 * to the clicked one and records that button as the edit button.
 */
package com.wellebex.winner.application.widget.quote;

import android.view.View;
import android.widget.ToggleButton;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.quote.util.DoubleWheelMenu;
import com.wellebex.winner.application.widget.quote.util.FuturesSelector;
import com.wellebex.winner.tools.TradeColors;

class MenuItemClickListener implements android.view.View.OnClickListener {

	final QuoteListWidget owner;

	MenuItemClickListener(QuoteListWidget arg1) {
		owner = arg1;
		
	}

	@Override
	public void onClick(View v) {
		if (owner.popupWindow == null
				|| (owner.popupWindow != null && !owner.popupWindow
						.isShowing())) {

			// Stays null unless a mode check below matches; showPopupMenu then receives null
			// names.
			String[] subMenuNames = null;
			// The view id is used as an index into columnNames, so menu buttons need ids from 0 to
			// columnNames.length - 1. The adapter is cast to the type this mode uses.
			if (QuoteListWidget.mode == 7) {
				((FuturesSelector) owner.quoteAdapter).setCurrentIndex(v
						.getId());
				((FuturesSelector) owner.quoteAdapter)
						.setCurrentFuture(owner.columnNames[v.getId()]);
				subMenuNames = ((FuturesSelector) owner.quoteAdapter).getSubNames(owner.columnNames[v.getId()]);
			}
	

			if (owner.outerDiscOff && QuoteListWidget.mode == 9) {
				((DoubleWheelMenu) owner.quoteAdapter).setIndex(v.getId());
				((DoubleWheelMenu) owner.quoteAdapter)
						.setKey(owner.columnNames[v.getId()]);
				subMenuNames = ((DoubleWheelMenu) owner.quoteAdapter).getTypeNames(owner.columnNames[v.getId()]);
			}
			// Mode 13 takes the same path as mode 9, but without the outerDiscOff condition.
			if (QuoteListWidget.mode == 13) {
				((DoubleWheelMenu) owner.quoteAdapter).setIndex(v.getId());
				((DoubleWheelMenu) owner.quoteAdapter)
						.setKey(owner.columnNames[v.getId()]);
				subMenuNames = ((DoubleWheelMenu) owner.quoteAdapter).getTypeNames(owner.columnNames[v.getId()]);
			}

			owner.showPopupMenu(subMenuNames, 0, v,owner.quoteAdapter.createToggleListener());
			ToggleButton selected = (ToggleButton) owner.getSelectedMenuButton();
			selected.setTextColor(TradeColors.getColorById(R.color.MENU_COLOR));
			selected.setBackgroundResource(R.drawable.transparent);
			((ToggleButton) v).setTextColor(TradeColors
					.getColorById(R.color.MENU_FOCUS_COLOR));
			((ToggleButton) v).setBackgroundResource(R.drawable.bottom_over);
			owner.setEditButton(v);

		}
	}

}
