/*
 * Hands any download started in the notice web view to an ACTION_VIEW intent for its URL, for
 * another app to open. It does nothing while the manager holds no activity.
 */
package com.wellebex.winner.application.base;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

class NoticeDownloadListener implements DownloadListener {
    final HomeNoticeManager manager;

    NoticeDownloadListener(HomeNoticeManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
            String mimetype, long contentLength) {
        // 通知中的下载链接交给浏览器打开
        if (manager.activity != null) {
            manager.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
