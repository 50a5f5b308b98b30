package com.wellebex.winner.application.widget.quote;

import android.view.View;

/**
 * Opens the K-line settings popup from the quote screen's "K线设置" button.
 */
class KlineSetButtonListener implements View.OnClickListener {
	final QuoteRightWidget owner;

	KlineSetButtonListener(QuoteRightWidget owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.showKlineSetting();
	}
}
