/*
 * Click handler that opens the SingleWheelMenu popup; createRefreshListener hands it out.
 */
package com.wellebex.winner.application.widget.quote.util;

import android.view.View;

class WheelOpenListener implements View.OnClickListener {
	final SingleWheelMenu owner;

	WheelOpenListener(SingleWheelMenu owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.showWheel();
	}
}
