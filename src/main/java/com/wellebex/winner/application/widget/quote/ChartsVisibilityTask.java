package com.wellebex.winner.application.widget.quote;

import android.view.View;

import com.wellebex.stockwinner.zxzqhd.R;

/**
 * Shows or hides the chart area of the quote screen on the UI thread.
 */
class ChartsVisibilityTask implements Runnable {
	final QuoteRightWidget owner;
	final boolean visible;

	ChartsVisibilityTask(QuoteRightWidget owner, boolean visible) {
		this.owner = owner;
		this.visible = visible;
	}

	@Override
	public void run() {
		if (owner.rootView != null) {
			owner.findView(R.id.quote_right_charts).setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}
}
