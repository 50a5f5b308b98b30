/*
 * Network handler for the directory scroll view. It relays a picked InfoGroup as an event and
 * leaves other messages to NetworkEventHandler.
 */
package com.wellebex.winner.application.widget.info.detail;

import android.os.Bundle;
import android.os.Message;

import com.wellebex.winner.application.widget.info.model.InfoGroup;
import com.wellebex.winner.message.MessageHolder;

class InfoDirectHandler extends com.wellebex.winner.tools.NetworkEventHandler {

    final InfoDirectWidget owner;

    InfoDirectHandler(InfoDirectWidget infodirectwidget) {
        owner = infodirectwidget;
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onSuccess(Message message) {
    }

    @Override
    public void handleMessage(Message message) {
        // Code 0x1869f with an InfoGroup payload is re-sent as type 1280, code 0x502 (1282), the
        // case in which InfoMainWidget.onEvent reads key_info_data and shows that group.
        if (message != null && message.what == 0x1869f) {
            if (message.obj != null && (message.obj instanceof InfoGroup)) {
                InfoGroup infogroup = (InfoGroup) message.obj;
                if (infogroup != null) {
                    Message message1 = new Message();
                    message1.what = 0x502;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("key_info_data", (InfoGroup) message.obj);
                    message1.setData(bundle);
                    owner.sendMessage(new MessageHolder(1280, message1));
                }
            }
        } else {
            // Any other code, or a null message, goes to the base handler.
            super.handleMessage(message);
        }
    }
}
