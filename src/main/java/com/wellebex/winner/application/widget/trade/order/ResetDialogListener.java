/*
 * Button listener for the entrust success dialog: it first clears the panel through initData, then
 * posts event 7 with an empty message through registerEvent.
 */
package com.wellebex.winner.application.widget.trade.order;

import android.content.DialogInterface;
import android.os.Message;

import com.wellebex.winner.message.MessageHolder;

/**
 * Refresh the page after click the confirm button.
 */
class ResetDialogListener implements DialogInterface.OnClickListener {
    final EntrustPanelBase panel;
    ResetDialogListener(EntrustPanelBase panel) {
        this.panel = panel;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // AlertDialog closes the dialog itself after this listener returns.
        panel.initData();
        {
            Message refreshMsg = new Message();
            MessageHolder mh = new MessageHolder(7, refreshMsg);
            panel.registerEvent(mh);
        }
    }
}
