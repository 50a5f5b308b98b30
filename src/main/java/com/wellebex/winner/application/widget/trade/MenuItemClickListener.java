/*
 * Handles taps on bottom-bar and popup menu buttons. It highlights the tapped button, loads its
 * MenuItem through the owner, posts the code of the first list entry and closes the popup for
 * items that carry a url.
 */
package com.wellebex.winner.application.widget.trade;

import android.view.View;
import android.widget.ToggleButton;

import com.wellebex.winner.model.MenuItem;

class MenuItemClickListener implements View.OnClickListener {
    final TradeMenuWidget owner;

    MenuItemClickListener(TradeMenuWidget parent) {
        this.owner = parent;
    }

    @Override
    public void onClick(View view) {
        owner.disableClickTemporarily(view);
        owner.setSelectedButton((ToggleButton) view, false);

        MenuItem item = (MenuItem) view.getTag();

        // An item with children only opens the popup, so the code posted next comes from whichever
        // adapter was already loaded.
        owner.selectMenuItem(item, 0, 0);
        owner.postCodeMessage(owner.menuAdapter.getChildValue(0, 0));
        if (item.url != null) {
            owner.dismissMorePopup();
        }
    }
}
