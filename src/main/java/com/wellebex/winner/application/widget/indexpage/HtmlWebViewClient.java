/*
 * Keeps link navigation inside the web view: each requested URL is loaded in the same view and
 * reported as handled.
 */
package com.wellebex.winner.application.widget.indexpage;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class HtmlWebViewClient extends WebViewClient {

	final HtmlWidget widget;

	HtmlWebViewClient(HtmlWidget html) {
		widget = html;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
	}

}
