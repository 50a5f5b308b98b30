/*
 * Handles the reply to the poll query that MessagePollTask sends and reports at most one message
 * to the HsMessageService it was built with. The error and finish hooks do nothing, so a failed
 * poll reports nothing.
 */
package com.wellebex.winner.service;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.message.MsgListQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.tools.NetworkEventHandler;

class MessagePollHandler extends NetworkEventHandler {
    final HsMessageService service;

    MessagePollHandler(HsMessageService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(Message msg) {
        MsgListQuery query = new MsgListQuery(((INetworkEvent) msg.obj).getMessageBody());
        // Walks the reply's rows in order. The first row whose push receipt status is "0" is
        // passed on with its id and title, and the return ends the scan, so later matching rows
        // are never reported.
        for (query.beforeFirst(); query.nextRow();) {
            if ("0".equals(query.getPushReceiptStatus())) {
                service.onUnreadMessage(query.getPushMsgId(), query.getPushMsgTitle());
                return;
            }
        }
    }

    @Override
    public void onFinished() {
    }

    @Override
    protected void handleErrorInfo(INetworkEvent event) {
    }
}
