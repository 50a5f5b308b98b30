/*
 * Runnable posted after a successful watchlist download: it toasts completion, clears selectedMap,
 * then reloads the list from the codes just saved.
 */
package com.wellebex.winner.application.widget.quote;

class DownloadSuccessRunnable implements Runnable {
    final MyStockResultHandler owner;

    DownloadSuccessRunnable(MyStockResultHandler myStockResultHandler) {
        owner = myStockResultHandler;
    }

    @Override
    public void run() {
        owner.owner.showToast("下载自选完成!");
        owner.owner.selectedMap.clear();
        owner.owner.loadMyStocks();
    }
}
