/*
 * Runnable posted after a failed watchlist download; it toasts headerTitle, which the result
 * handler has just set to the error text.
 */
package com.wellebex.winner.application.widget.quote;

class DownloadErrorRunnable implements Runnable {
    final MyStockResultHandler owner;

    DownloadErrorRunnable(MyStockResultHandler myStockResultHandler) {
        owner = myStockResultHandler;
    }

    @Override
    public void run() {
        owner.owner.showToast(owner.owner.headerTitle);
    }
}
