package com.wellebex.winner.application.widget.quote.util;

/**
 * Callback interface used by BaseSelector.
 * 
 *
 */
public interface SelectorCallback {
	
	/**
	 * Called when requesting data by selector
	 * 
	 */
	public void onRequest();
}
