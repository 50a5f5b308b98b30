/*
 * Steps the web view of the assigned HtmlWidget back one page, but only when its history allows
 * it.
 */
package com.wellebex.winner.application.widget.indexpage;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	HtmlWidget widget;

	@Override
	public void onClick(View v) {
		if (widget.webView.canGoBack()) {
			widget.webView.goBack();
		}
	}

}
