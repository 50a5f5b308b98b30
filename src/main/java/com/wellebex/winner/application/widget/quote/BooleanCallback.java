package com.wellebex.winner.application.widget.quote;

/**
 * Callback receiving a boolean result.
 */
public interface BooleanCallback {
	/**
	 * Receives a boolean outcome. What true means is defined by each caller.
	 */
	public void onResult(boolean b);
}
