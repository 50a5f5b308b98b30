/*
 * Pages the message list on pull gestures: pulling down loads the previous page and pulling up
 * loads the next. No request is sent at either end.
 */
package com.wellebex.winner.application.widget.message;

import com.wellebex.winner.items.pulllist.OnRefreshListener;

class PullRefreshListener implements OnRefreshListener {

	private final MessageWidget widget;

	PullRefreshListener(MessageWidget widget) {
		this.widget = widget;
	}

	@Override
	public void onPullDown() {
		if (widget.pageState.hasPrevious()) {
			widget.pageState.previousPage();
			widget.requestMessageList();
		}
	}

	@Override
	public void onPullUp() {
		if (widget.pageState.hasNext()) {
			widget.pageState.nextPage();
			widget.requestMessageList();
		}
	}

}
