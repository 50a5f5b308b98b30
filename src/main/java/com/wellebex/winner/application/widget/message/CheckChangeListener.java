/*
 * Switches the message list between unread-only and all messages when the filter checkbox changes.
 * Either query is sent for the first page to the widget's network handler.
 */
package com.wellebex.winner.application.widget.message;

import android.widget.CompoundButton;

import com.wellebex.winner.application.widget.base.PageCounter;
import com.wellebex.winner.net.TradeRequests;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

	private final MessageWidget widget;

	CheckChangeListener(MessageWidget widget) {
		this.widget = widget;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// A new counter restarts paging, so the new filter always loads from its first page rather
		// than the old filter's page.
		widget.pageState = new PageCounter();
		if (isChecked) {
			// Checked requests unread messages only, unchecked requests the full list. Both use
			// the stored phone number, and the reply goes to handler6.
			widget.checkedRequestNo = TradeRequests.queryUnreadMsgs(widget.userPhone, widget.pageState.getPageIndex(),
					widget.pageState.getPageSize(), widget.handler6);
		} else {
			widget.msgRequestNo = TradeRequests.queryMsgList(widget.userPhone, widget.pageState.getPageIndex(),
					widget.pageState.getPageSize(), widget.handler6);
		}
	}

}
