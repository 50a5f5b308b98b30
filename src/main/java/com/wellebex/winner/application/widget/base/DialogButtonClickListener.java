/*
 * Routes clicks on the dialog's buttons: the view id picks the Message that WinnerDialog.setButton
 * stored for that button, a copy is sent to the dialog's handler, and the dialog is dismissed on
 * every click.
 */
package com.wellebex.winner.application.widget.base;

import android.os.Message;
import android.view.View;

import com.wellebex.stockwinner.zxzqhd.R;

class DialogButtonClickListener implements View.OnClickListener {
    final WinnerDialog dialog;

    DialogButtonClickListener(WinnerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        Message message = null;
        switch (arg0.getId()) {
            case R.id.winner_dialog_button_yes:
                message = dialog.positiveMessage;
                break;
            case R.id.winner_dialog_button_no:
                message = dialog.negativeMessage;
                break;
            case R.id.winner_dialog_button_cancel:
                message = dialog.neutralMessage;
                break;
            // Ids not listed, such as the title close button, send nothing and only dismiss.
            default:
                break;
        }
        if (message != null) {
            // A fresh Message is sent instead of the stored one, so the stored template keeps its
            // what and obj for later clicks.
            Message m = dialog.handler.obtainMessage();
            m.obj =  message.obj;
            m.what = message.what;
            m.sendToTarget();
        }
        dialog.dismiss();
    }
}
