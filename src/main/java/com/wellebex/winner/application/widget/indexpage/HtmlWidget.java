/*
 * Shows a web page in the layout's help_contents web view, loading the URL given through setUrl or
 * a default when none was set. preShow looks up the web view and turns on JavaScript and zoom
 * controls, so the view exists before onShow loads the page.
 */
package com.wellebex.winner.application.widget.indexpage;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.base.Widget;

public class HtmlWidget extends Widget {
	private String url = null;
	private String defaultUrl = "http://www.portal.example";
	WebView webView;
	
	private void initWebView() {
		webView = (WebView) findView(R.id.help_contents);
		webView.setWebViewClient(new HtmlWebViewClient(this));
		webView.getZoomControls();
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true);
	}
	
	public HtmlWidget(Context context, Widget parent, ViewGroup layout) {
		super(context, parent, layout);
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	
	@Override
	protected void onAfterHide() {
		super.onAfterHide();
	}
	
	@Override
	public ViewGroup createContentView() {
		return inflateView(R.layout.html_widget, null);
	}
	
	@Override
	protected void onShow() {
		super.onShow();
		// A null url means setUrl was never called or was given null, and in either case the
		// default is loaded.
		webView.loadUrl(url == null ? defaultUrl : url);
	}

	@Override
	protected void preShow() {
		super.preShow();
		initWebView();
	}
	
	@Override
	protected void onHidden() {
		super.onHidden();
	}
}
