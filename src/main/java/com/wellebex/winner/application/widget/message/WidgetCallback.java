/*
 * Re-runs the widget's unread check when the popup is dismissed, so the unread indicator reflects
 * messages read while it was open.
 */
package com.wellebex.winner.application.widget.message;

import com.wellebex.winner.application.widget.base.DismissCallback;

class WidgetCallback implements DismissCallback {

	private final MessageWidget widget;

	WidgetCallback(MessageWidget widget) {
		this.widget = widget;
	}

	@Override
	public void onDismissed() {
		widget.calcCenter();
	}

}
