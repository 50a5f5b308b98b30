/*
 * Runnable that the upload result handler posts after a successful upload; it shows a toast saying
 * the upload succeeded.
 */
package com.wellebex.winner.application.widget.quote;

class UploadSuccessRunnable implements Runnable {
    final MyStockResultHandler owner;

    UploadSuccessRunnable(MyStockResultHandler myStockResultHandler) {
        owner = myStockResultHandler;
    }

    @Override
    public void run() {
        owner.owner.showToast("上传成功！");
    }
}
