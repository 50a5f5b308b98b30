/*
 * Click listener for the recommendation view whose onClick does nothing.
 */
package com.wellebex.winner.items;

import android.view.View;
import android.view.View.OnClickListener;

class RecommandClickListener implements OnClickListener {

	final RecommandView view;

	RecommandClickListener(RecommandView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
	}

}
