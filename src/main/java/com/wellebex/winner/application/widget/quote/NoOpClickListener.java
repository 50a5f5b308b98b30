/*
 * Click listener for a FuturesDetailView whose onClick is empty, so clicks have no effect.
 */
package com.wellebex.winner.application.widget.quote;

import android.view.View;

class NoOpClickListener implements android.view.View.OnClickListener {

	final FuturesDetailView owner;

	NoOpClickListener(FuturesDetailView arg1) {
		super();
		owner = arg1;
	}

	@Override
	public void onClick(View v) {

	}

}
