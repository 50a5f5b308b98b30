/*
 * Click handler that opens the DoubleWheelMenu popup; the menu hands it out from
 * createRefreshListener.
 */
package com.wellebex.winner.application.widget.quote.util;

import android.view.View;

class DoubleWheelOpenListener implements View.OnClickListener {
	final DoubleWheelMenu owner;

	DoubleWheelOpenListener(DoubleWheelMenu owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.showDoubleWheel();
	}
}
