package com.wellebex.winner.application.widget.quote;

/**
 * Closes the market popup before each selector request.
 */
class SelectorCallback implements com.wellebex.winner.application.widget.quote.util.SelectorCallback {

	final QuoteListWidget owner;

	SelectorCallback(QuoteListWidget owner) {
		this.owner = owner;
	}

	@Override
	public void onRequest() {
		if (owner.popupWindow != null) {
			owner.popupWindow.dismiss();
		}
	}
}
