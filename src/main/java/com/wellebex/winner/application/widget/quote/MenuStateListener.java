/*
 * Receives the drawer listeners' calls whenever the quote menu drawer opens or closes.
 */
package com.wellebex.winner.application.widget.quote;

public interface  MenuStateListener{
	public void onPanelOpened(QuoteMainWidget stockMainWidget);
	public void onPanelClosed(QuoteMainWidget stockMainWidget);
}
