/*
 * Runnable that sets the full-screen icon and label from QuoteTopBar.fullScreenState. A state of 1
 * shows the return icon with the reduction text, 0 shows the full-screen icon and text, and any
 * other value leaves both as they are.
 */
package com.wellebex.winner.application.widget.quote;

import com.wellebex.stockwinner.zxzqhd.R;

class UpdateFullScreenButtonTask implements Runnable {
	private final QuoteTopBar quoteTop;

	UpdateFullScreenButtonTask(QuoteTopBar quoteTop) {
		this.quoteTop = quoteTop;
	}

	@Override
	public void run() {
		if (quoteTop.fullScreenState == 1) {
			quoteTop.fullScreenIcon
					.setImageResource(R.drawable.mi_return);
			quoteTop.fullScreenView.setText(R.string.reduction);
		} else if (quoteTop.fullScreenState == 0) {
			quoteTop.fullScreenIcon
					.setImageResource(R.drawable.mi_quanpin);
			quoteTop.fullScreenView.setText(R.string.fullscreen);
		}
	}
}
