/*
 * Focus listener for the menu toggle buttons: it recolours the text with the focus or normal menu
 * colour. Only on gaining focus does it tell the quote adapter this tab was selected.
 */
package com.wellebex.winner.application.widget.quote;

import android.view.View;
import android.widget.ToggleButton;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.tools.TradeColors;

class MenuItemFocusListener implements android.view.View.OnFocusChangeListener {

	final QuoteListWidget owner;
	
	MenuItemFocusListener(QuoteListWidget arg1) {
		super();
		owner = arg1;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		((ToggleButton) v)
				.setTextColor(hasFocus ? TradeColors
						.getColorById(R.color.MENU_FOCUS_COLOR)
						: TradeColors.getColorById(R.color.MENU_COLOR));

		if (true == hasFocus) {
			owner.quoteAdapter.onTabSelected(v);
		}
	}

}
