/*
 * Handles the unread-message query reply: it recomputes the owner's hasNewMessage flag from the
 * returned rows and then posts MessagePointUpdater to update the dot. Replies with any other
 * function id are ignored, and onFinished does nothing.
 */
package com.wellebex.winner.application.widget.home;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.message.MsgListQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.tools.NetworkEventHandler;

class MessageQueryHandler extends NetworkEventHandler {

    final HomeFunctionBar homeWidget;

    MessageQueryHandler(HomeFunctionBar homeWidget) {
        this.homeWidget = homeWidget;
    }

    @Override
    public void onSuccess(Message msg) {
        INetworkEvent event = (INetworkEvent)msg.obj;

        if (730003 == event.getFunctionId()) {
            // The flag is reset first, so a reply without any matching row clears a previous true.
            homeWidget.hasNewMessage = false;
            MsgListQuery msgListQuery = new MsgListQuery(event.getMessageBody());
            // Moves the cursor before the first row so that nextRow visits every row from the
            // start.
            msgListQuery.beforeFirst();
            // 查找未回执的消息
            while (msgListQuery.nextRow()) {
                // The first row with receipt status "0" sets the flag from the row count and ends
                // the scan; later rows are not examined.
                if ("0".equals(msgListQuery.getPushReceiptStatus())) {
                    homeWidget.hasNewMessage = msgListQuery.getRowCount() > 0;
                    break;
                }
            }

            // The view change goes through post, so the dot is updated from the handler's queue
            // rather than inside this callback.
            post(new MessagePointUpdater(this));
        }
    }

    @Override
    public void onFinished() {

    }
}
