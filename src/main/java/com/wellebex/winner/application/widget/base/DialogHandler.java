/*
 * Runs dialog button clicks on this handler's thread. A message whose obj is an OnClickListener
 * calls it with the dialog, passing the message's what as the button.
 */
package com.wellebex.winner.application.widget.base;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

class DialogHandler extends Handler {
    final WinnerDialog dialog;

    DialogHandler(WinnerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj instanceof DialogInterface.OnClickListener) {
            ((DialogInterface.OnClickListener) msg.obj).onClick(dialog, msg.what);
        }
    }
}
