/*
 * Callback interface through which a single QuoteItem is handed to a listener.
 */
package com.wellebex.winner.application.widget.trade.base;

import com.wellebex.winner.model.QuoteItem;

public interface DataCallback {
  public void onQuote(QuoteItem item);
}
