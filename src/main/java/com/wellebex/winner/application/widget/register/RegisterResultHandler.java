/*
 * Handles replies that arrive as messages whose obj is an INetworkEvent; any other message is
 * dropped. A reply counts as failed only when its return code is nonzero and its error number is
 * also not "0". In that case its error text is toasted and nothing else is done. Otherwise,
 * function 210 goes to RegisterWidget.onRegisterResponse, function 51206 is decoded as the
 * referrer reply, and other ids are ignored.
 */
package com.wellebex.winner.application.widget.register;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.customer.CustomerUserInfoAccomplishPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

/**
 * Handler for network event results in registration active view.
 */
class RegisterResultHandler extends Handler {
    final RegisterWidget owner;

    RegisterResultHandler(RegisterWidget regActive) {
        owner = regActive;
    }

    public void handleMessage(Message message) {
        if (message.obj == null || !(message.obj instanceof INetworkEvent)) {
            return;
        }

        INetworkEvent event = (INetworkEvent) message.obj;
        // Both conditions must hold. A reply with return code 5 but error number "0" still reaches
        // the switch.
        if (event.getReturnCode() != 0 && !event.getErrorNo().equals("0")) {
            // Posting queues the toast on this handler's own looper, not at once.
            post(new ErrorToastRunnable(this, event));
            return;
        }

        switch (event.getFunctionId()) {
            case 210:
                owner.onRegisterResponse(event);
                break;

            case 51206:
                CustomerUserInfoAccomplishPacket packet = new CustomerUserInfoAccomplishPacket(
                        event.getMessageBody());
                // Only a nonzero error number in the decoded body leads to a toast; a successful
                // referrer reply is silent.
                if (packet.getErrorNo() != 0) {
                    post(new RecommendFailRunnable(this));
                }
                break;
        }
    }
}
