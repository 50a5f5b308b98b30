/*
 * Rebuilds the message list after a list reply and selects the message to show. With no pushed ID
 * it opens the first item. Otherwise it opens the item whose ID matches the pushed notification.
 */
package com.wellebex.winner.application.widget.message;

import com.wellebex.armo.sdk.common.busi.message.MsgListQuery;
import com.wellebex.winner.application.widget.message.item.DataSetAdapter;
import com.wellebex.winner.application.widget.message.item.MessageItemView;

class LoadMessagesRunnable implements Runnable {

  private final MessageWidget widget;

  LoadMessagesRunnable(MessageWidget widget) {
    this.widget = widget;
  }

  public void run() {
    widget.listView.setCurrentPage(widget.pageState.getPageIndex(), widget.pageState.hasPrevious(), widget.pageState.hasNext());

    // A new adapter is made on every load, bound to the freshly parsed msgQuery.
    widget.adapter = new DataSetAdapter<MessageItemView>(widget.context, MessageItemView.class);
    widget.adapter.setDataSet(widget.msgQuery, new ItemTextProvider(this));
    widget.listView.setAdapter(widget.adapter);
    // Clears the detail panel until a message is selected below.
    MessageWidget.deliverContent(widget, null, false);

    int newCount = widget.adapter.getCount();
    for (int i = 0; i < newCount; ++i) {
      Object item = widget.adapter.getItem(i);
      if (item != null) {
        if (widget.pushMsgId == -1) { // 通知中心进入，显示第一条消息
          widget.currentPosition = widget.adapter.getDataIndex(i) + 1;
          widget.listView.performClickAtPosition(null, i, i);
          break;
        } else {
          String id = ((MsgListQuery) item).getPushMsgId();
          // A pushed ID is compared as a string with the row's ID. Once it matches, it is reset to
          // -1 so later reloads open the first item instead. If no row matches, nothing is opened
          // and the ID is kept.
          if (String.valueOf(widget.pushMsgId).equals(id)) { // 点击通知进入，显示特定一条消息
            widget.currentPosition = widget.adapter.getDataIndex(i) + 1;
            widget.listView.performClickAtPosition(null, i, i);
            widget.pushMsgId = -1;
            break;
          }
        }
      }
    }
    // This needs msgQuery to be non-null, which holds here because handleQueryResult set it before
    // posting this runnable.
    widget.updatePageButtons();
  }
}
