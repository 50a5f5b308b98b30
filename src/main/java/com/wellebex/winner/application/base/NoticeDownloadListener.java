package com.wellebex.winner.application.base;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

class NoticeDownloadListener
  implements DownloadListener
{
  final HomeNoticeManager manager;

  NoticeDownloadListener(HomeNoticeManager homeNoticeManager)
  {
    this.manager = homeNoticeManager;
  }

  public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
  {
    this.manager.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
  }
}
