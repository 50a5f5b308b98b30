/*
 * Network handler for an F10InfoWidget. A reply is parsed into a packet and passed to showContent
 * or showIndex, but only when its event id matches the owner's latest request. Errors are reported
 * through the owner's dispatchEvent, and a record picked in a list becomes a new content request.
 */
package com.wellebex.winner.application.widget.info.detail;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.macs.MacsInfoF10Packet;
import com.wellebex.armo.sdk.common.busi.macs.MacsInfoIndexF10Packet;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.info.model.InfoRecord;

class InfoNetworkHandler extends com.wellebex.winner.tools.NetworkEventHandler {

    final F10InfoWidget owner;

    InfoNetworkHandler(F10InfoWidget addf10infowidget) {
        owner = addf10infowidget;
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onSuccess(Message message) {
        INetworkEvent inetworkevent = (INetworkEvent) message.obj;
        byte abyte0[] = inetworkevent.getMessageBody();
        switch (inetworkevent.getFunctionId()) {
            case 502: {
                // Function 502 replies are parsed as MacsInfoF10Packet. A reply whose event id
                // differs from contentRequestId belongs to an older request and is dropped.
                if (inetworkevent.getEventId() == owner.contentRequestId) {
                    MacsInfoF10Packet macsinfof10packet = new MacsInfoF10Packet(abyte0);
                    owner.showContent(macsinfof10packet);
                }
            }
            break;
            case 501: {
                // Function 501 replies are parsed as the index packet and are matched against
                // indexRequestId in the same way.
                if (inetworkevent.getEventId() == owner.indexRequestId) {
                    MacsInfoIndexF10Packet macsinfoindexf10packet = new MacsInfoIndexF10Packet(abyte0);
                    owner.showIndex(macsinfoindexf10packet);
                }
            }
            break;
        }
    }

    @Override
    public void dispatchNetworkError(INetworkEvent inetworkevent) {
        super.dispatchNetworkError(inetworkevent);
        // After the base handling, the owner is told which function failed.
        owner.dispatchEvent(inetworkevent.getFunctionId());
    }

    @Override
    public void handleMessage(Message message) {
        // Code 0x1869f with an InfoRecord payload requests that record's content with the owner's
        // messageHandler and codeInfo.
        if (message != null && message.what == 0x1869f) {
            if (message.obj != null && (message.obj instanceof InfoRecord)) {
                InfoRecord inforecord = (InfoRecord) message.obj;
                if (inforecord != null)
                    owner.requestContent(inforecord.getContent(), inforecord.getSendDate(), inforecord.getSerialNo(), owner.messageHandler, owner.codeInfo);
            }
        } else {
            super.handleMessage(message);
        }
    }
}
