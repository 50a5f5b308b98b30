/*
 * Positive-button handler of the entrust confirm dialog. It dismisses the dialog and sends the
 * packet built in submitEntrust through the widget's handler, whose 7702 branch reacts to the
 * reply.
 */
package com.wellebex.winner.application.widget.trade.buyback;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.winner.net.TradeRequests;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final BuybackOpenWidget widget;
    final TablePacket packet;

    ConfirmClickListener(BuybackOpenWidget widget, TablePacket packet) {
        this.widget = widget;
        this.packet = packet;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        TradeRequests.sendPacket(this.packet, this.widget.handler);
    }
}
