/*
 * A new popup is built on each click and anchored at the tapped button. Its three labels follow
 * the order of TrendOverlaySelectListener's keys, so the chosen position maps to sh, sz or cancel.
 */
package com.wellebex.winner.application.widget.quote;

import android.view.View;

import com.wellebex.winner.items.QuoteTrendOverlayPopup;

/**
 * Opens the index choice for the time-share overlay.
 */
class TrendOverlayButtonListener implements View.OnClickListener {
	final QuoteRightWidget owner;

	TrendOverlayButtonListener(QuoteRightWidget owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		QuoteTrendOverlayPopup popup = new QuoteTrendOverlayPopup(owner.getContext());
		popup.setItems(new String[] { "上证指数", "深证成指", "取消" }, new TrendOverlaySelectListener(owner));
		popup.showAt(v);
	}
}
