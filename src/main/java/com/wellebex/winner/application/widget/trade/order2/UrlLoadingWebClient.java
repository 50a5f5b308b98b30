package com.wellebex.winner.application.widget.trade.order2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient that, for every URL the page navigates to, calls loadUrl on the same WebView and
 * returns false. The stored owner is not consulted.
 */
class UrlLoadingWebClient extends WebViewClient {
  final StockEntrustWidget owner;

  UrlLoadingWebClient(final StockEntrustWidget widget) {
    this.owner = widget;
  }

  @Override
  public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
    view.loadUrl(url);
    return false;
  }
}
