package com.wellebex.winner.application.widget.quote.util;

/**
 * Clears a quote list back to an empty table.
 */
public interface ResetCallback {
	void reset();
}
