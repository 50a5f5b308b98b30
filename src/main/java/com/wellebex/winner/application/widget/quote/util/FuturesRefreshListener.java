/*
 * Click handler that opens or refreshes the futures double wheel through the owning
 * FuturesSelector's showWheel.
 */
package com.wellebex.winner.application.widget.quote.util;

import android.view.View;

class FuturesRefreshListener implements View.OnClickListener {
	final FuturesSelector owner;

	FuturesRefreshListener(FuturesSelector owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View arg0) {
		owner.showWheel();
	}
}
