/*
 * Reacts to the main quote panel: opening shows the collapsed title and enables the edit button,
 * while closing re-lays out for the mode and disables it. Both paths then toggle the title.
 */
package com.wellebex.winner.application.widget.quote;

class QuoteStatusListener implements MenuStateListener {

	
	final QuoteListWidget owner;
	
	QuoteStatusListener(QuoteListWidget arg1) {
		super();
		owner = arg1;
	}

	@Override
	public void onPanelOpened(QuoteMainWidget quoteWidget) {
		owner.showCollapsedTitle();
		owner.useEditButton = true;
		owner.toggleTitle();
	}

	@Override
	public void onPanelClosed(QuoteMainWidget quoteWidget) {
		owner.updateLayoutForMode();
		owner.useEditButton = false;
		owner.toggleTitle();
	}

}
