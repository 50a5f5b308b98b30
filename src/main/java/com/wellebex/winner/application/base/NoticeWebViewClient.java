/*
 * Shows the notice popup only when its page finishes loading without any reported error.
 */
package com.wellebex.winner.application.base;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class NoticeWebViewClient extends WebViewClient
{
  private boolean pageError;
  final HomeNoticeManager manager;

  public NoticeWebViewClient(HomeNoticeManager manager)
  {
    this.manager = manager;
  }
  @Override
  public void onPageFinished(WebView view, String url)
  {
    super.onPageFinished(view, url);
    if (!this.pageError)
      this.manager.showPopup();
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
  {
    super.onReceivedError(view, errorCode, description, failingUrl);
    // This flag is never reset, so after one error no later page finish through this client shows
    // the popup.
    this.pageError = true;
  }
}
