// Stands in for the hybrid web framework's page client: page events go to every plugin.
package com.wellebex.hybrid;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class HybridWebViewClient extends WebViewClient {

	private final HybridView view;

	HybridWebViewClient(HybridView view) {
		this.view = view;
	}

	@Override
	public void onPageStarted(WebView webView, String url, Bitmap favicon) {
		super.onPageStarted(webView, url, favicon);
		view.getPluginManager().postMessage("onPageStarted", url);
	}

	@Override
	public void onPageFinished(WebView webView, String url) {
		super.onPageFinished(webView, url);
		view.getPluginManager().postMessage("onPageFinished", url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		if (url != null && url.startsWith("localhost://")) {
			view.loadUrl(url);
			return true;
		}
		return false;
	}
}
