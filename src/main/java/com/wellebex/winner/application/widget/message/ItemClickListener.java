/*
 * Opens the tapped list row: it makes that row the current 1-based position, refreshes the page
 * buttons and requests the row's content.
 */
package com.wellebex.winner.application.widget.message;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {

	private final MessageWidget widget;

	ItemClickListener(MessageWidget widget) {
		this.widget = widget;
	}

	public void onItemClick(AdapterView<?> adapter, View view, int pos, long id) {
		// Enabled views and null views are both accepted; only a disabled row view is ignored.
		if (view == null || view.isEnabled()) {
			Object item = widget.adapter.getItem(pos);
			if (item != null) {
				// getDataIndex maps the adapter position to a 0-based data row, and adding 1 keeps
				// currentPosition 1-based.
				widget.currentPosition = widget.adapter.getDataIndex(pos) + 1;
				widget.updatePageButtons();
				MessageWidget.requestContent(widget, widget.msgQuery.getPushMsgId(), widget.msgQuery.getPushReceiptStatus());
			}
		}
	}

}
