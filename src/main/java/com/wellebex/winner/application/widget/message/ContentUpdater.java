/*
 * Fills the detail panel with one message's body and the current row's title, date and position.
 * It runs on the UI thread after showMessage has placed the cursor on that row and marked it read.
 */
package com.wellebex.winner.application.widget.message;

import com.wellebex.winner.tools.CommonUtils;

class ContentUpdater implements Runnable {

  private final MessageWidget widget;
  /**
   * Holds the message body text to display, as passed in by showMessage.
   */
  final String contentId;

  ContentUpdater(MessageWidget widget, String contentId) {
    this.widget = widget;
    this.contentId = contentId;
  }

  public void run() {
    // Refreshes the list so the row's status, just set to "3" by showMessage, is redrawn.
    widget.adapter.notifyDataSetChanged();

    widget.id_view.setText(contentId);
    widget.title_view.setText(widget.msgQuery.getPushMsgTitle());
    widget.date_view.setText(CommonUtils.formatTime(widget.msgQuery.getCreateTime()));
    // Shows the position as "item n of m". For example, currentPosition 3 with 10 rows reads
    // 第3条/共10条.
    widget.num_view.setText("第" + widget.currentPosition + "条/共" + widget.msgQuery.getRowCount() + "条");
    // Re-announces whether unread rows remain, now that this row counts as read.
    widget.calcCenter();
  }
}
