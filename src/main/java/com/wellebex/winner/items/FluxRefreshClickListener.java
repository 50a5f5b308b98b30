/*
 * A click handler that refills the flux view's list by calling fillFluxList.
 */
package com.wellebex.winner.items;

import android.view.View;

class FluxRefreshClickListener implements View.OnClickListener {
	final FluxView fluxView;

	FluxRefreshClickListener(FluxView fluxView) {
		this.fluxView = fluxView;
	}

	@Override
	public void onClick(View v) {
		fluxView.fillFluxList();
	}
}
