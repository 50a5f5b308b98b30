/*
 * Click handler that shows the type wheel through TypeSelector.updateWheel, which reinstalls its
 * confirm listener.
 */
package com.wellebex.winner.application.widget.quote.util;

import android.view.View;

class TypeRefreshListener implements View.OnClickListener {
	final TypeSelector owner;

	TypeRefreshListener(TypeSelector owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.updateWheel();
	}

}
