/*
 * Runnable that the list result handler posts after loading sort or block rows; its run body is
 * empty.
 */
package com.wellebex.winner.application.widget.quote;

class EmptyRefreshRunnable implements Runnable {
    final QuoteListResultHandler owner;

    EmptyRefreshRunnable(QuoteListResultHandler quoteListResultHandler) {
        owner = quoteListResultHandler;
    }

    @Override
    public void run() {
    }
}
