/*
 * Positive button of the confirm dialog built in EtfSharePurchaseWidget.onOkClick. It dismisses
 * the dialog, calls submitPurchase and then re-enables okButton.
 */
package com.wellebex.winner.application.widget.trade.etf;

import android.content.DialogInterface;

class ConfirmPurchaseListener implements DialogInterface.OnClickListener {
    final EtfSharePurchaseWidget owner;
    private boolean confirmed;

    ConfirmPurchaseListener(EtfSharePurchaseWidget owner) {
        this.owner = owner;
        this.confirmed = false;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // confirmed flips on the first click, so further clicks on the same dialog send no second
        // packet.
        if (!this.confirmed) {
            this.confirmed = true;
            dialog.dismiss();
            this.owner.submitPurchase();
            this.owner.okButton.setEnabled(true);
        }
    }
}
