/*
 * Keeps link navigation inside the WebView that shows the agreement text by loading each requested
 * URL into that same WebView.
 */
package com.wellebex.winner.application.widget.trade.szbjhg;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AgreementWebViewClient extends WebViewClient {
	final AgreementSignEntrustView view;

	AgreementWebViewClient(AgreementSignEntrustView agreementView) {
		view = agreementView;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webview, String url) {
		webview.loadUrl(url);
		// Returning false lets the WebView go on loading the URL itself instead of passing it to
		// another app.
		return false;
	}
}
