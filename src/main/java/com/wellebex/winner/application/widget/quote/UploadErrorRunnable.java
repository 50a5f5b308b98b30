/*
 * Runnable posted after a failed upload; it toasts headerTitle, which the result handler has just
 * set to the error text.
 */
package com.wellebex.winner.application.widget.quote;

class UploadErrorRunnable implements Runnable {
    final MyStockResultHandler owner;

    UploadErrorRunnable(MyStockResultHandler myStockResultHandler) {
        owner = myStockResultHandler;
    }

    @Override
    public void run() {
        owner.owner.showToast(owner.owner.headerTitle);
    }
}
