/*
 * Handles taps on the message detail panel's paging and font-size buttons, which all share one
 * listener. The paging cases move the widget's message cursor one row, request that row's content
 * and refresh the page buttons. The font cases change the content text size in 2-point steps
 * between 12 and 24.
 */
package com.wellebex.winner.application.widget.message;

import android.view.View;

import com.wellebex.stockwinner.zxzqhd.R;

class ButtonClickListener implements View.OnClickListener {

	private final MessageWidget widget;

	ButtonClickListener(MessageWidget widget) {
		this.widget = widget;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		// The cursor is first placed on the row of the 1-based currentPosition, then stepped. The
		// position and content only change if the step succeeds, so nothing happens on the first
		// row.
		case R.id.msg_previous_page:
			if (widget.msgQuery != null) {
				widget.msgQuery.setIndex(widget.currentPosition - 1);
				if (widget.msgQuery.previousRow()) {
					widget.currentPosition--;
					MessageWidget.requestContent(widget, widget.msgQuery.getPushMsgId(), widget.msgQuery.getPushReceiptStatus());
					widget.updatePageButtons();
				}
			}
			break;
		case R.id.msg_next_page:
			if (widget.msgQuery != null) {
				// The cursor is re-synced to the shown row before stepping, because other code
				// moves it. For example, the unread scans in handleQueryResult and calcCenter
				// leave it past the last row.
				widget.msgQuery.setIndex(widget.currentPosition - 1);
				if (widget.msgQuery.nextRow()) {
					widget.currentPosition++;
					MessageWidget.requestContent(widget, widget.msgQuery.getPushMsgId(), widget.msgQuery.getPushReceiptStatus());
					widget.updatePageButtons();
				}
			}
			break;
		case R.id.msg_info_content_add:
			// getTextSize returns pixels, so dividing by scaledDensity and rounding gives sp. For
			// example, 36px at a scaledDensity of 2.0 gives 18.5, which truncates to 18.
			widget.textSize = (int) (widget.id_view.getTextSize() / widget.id_view.getResources().getDisplayMetrics().scaledDensity + 0.5f);
			// Any size below 24 may grow by one step. For example, 22 becomes 24, and a further
			// tap then leaves it unchanged.
			if (widget.textSize < 24) {
				widget.textSize += 2;
				widget.id_view.setTextSize(widget.textSize);
			}
			widget.updateFontButtons();

			break;
		case R.id.msg_info_content_reduce:
			widget.textSize = (int) (widget.id_view.getTextSize() / widget.id_view.getResources().getDisplayMetrics().scaledDensity + 0.5f);
			// Any size above 12 may shrink by one step. For example, 14 becomes 12, which is the
			// floor.
			if (widget.textSize > 12) {
				widget.textSize -= 2;
				widget.id_view.setTextSize(widget.textSize);
			}
			widget.updateFontButtons();
			break;
		}
	}

}
