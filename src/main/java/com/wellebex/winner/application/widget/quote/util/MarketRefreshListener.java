/*
 * Click handler that shows the market wheel through MarketSelector.updateWheel, which also
 * reinstalls the confirm listener.
 */
package com.wellebex.winner.application.widget.quote.util;

import android.view.View;

class MarketRefreshListener implements View.OnClickListener {
	final MarketSelector owner;

	MarketRefreshListener(MarketSelector owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.updateWheel();
	}

}
