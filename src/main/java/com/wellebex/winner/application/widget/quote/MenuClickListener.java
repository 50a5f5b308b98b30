/*
 * Click handler shared by every quote menu button. The 'more' button is only remembered, while any
 * other button becomes the selection; if that button is an overflow item and the 'more' toggle is
 * already known, 'more' is shown as selected instead and the id kept pending. Every click ends by
 * mapping the id to its menu event.
 */
package com.wellebex.winner.application.widget.quote;

import android.view.View;
import android.widget.ToggleButton;

import com.wellebex.stockwinner.zxzqhd.R;

class MenuClickListener implements View.OnClickListener {

	final QuoteMenu menu;
	MenuClickListener(QuoteMenu rhs) { menu = rhs; }

	@Override
	public void onClick(View v) {
		if (R.string.more_label == v.getId()) {
			menu.moreToggle = (ToggleButton)v;
		}
		else {
			menu.onMenuItemClicked(v);
			
			menu.pendingMenuId = -1;
		}

		for (int i = 0; i < menu.menuItems.size(); i++) {
			if (menu.moreToggle != null && v.getId() == menu.menuItems.get(i).labelId == true
					&& menu.menuItems.get(i).overflow == true) {
				menu.onMenuItemClicked(menu.moreToggle);
				menu.pendingMenuId = v.getId();
				
			}
		}
		menu.mapMenuIdToEvent(v.getId());
	}
}
