/*
 * Runnable that runs on the UI thread after an upload with no stored codes, and shows a toast
 * saying the server watchlist was cleared.
 */
package com.wellebex.winner.application.widget.quote;

class ClearedNoticeRunnable implements Runnable {
    final ShareUploadClickListener owner;

    ClearedNoticeRunnable(ShareUploadClickListener shareUploadClickListener) {
        owner = shareUploadClickListener;
    }

    @Override
    public void run() {
        owner.owner.showToast("服务器自选股被清空！");
    }
}
