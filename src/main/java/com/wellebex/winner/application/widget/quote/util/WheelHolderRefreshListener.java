/*
 * Click handler that opens the owning WheelHolder's drop-down wheel; a click while it is showing
 * only replaces the confirm listener.
 */
package com.wellebex.winner.application.widget.quote.util;

import android.view.View;

/**
 * RefreshListener for WheelHolder.
 * 
 *
 */
class WheelHolderRefreshListener implements View.OnClickListener {
	final WheelHolder owner;
    WheelHolderRefreshListener(WheelHolder owner){
       this.owner = owner;
    }
    @Override
    public void onClick(View v) {
		owner.showWheel();
    }

}
