/*
 * Shows a dialog with CashPurchaseWidget.resultMessage. Its single button runs
 * ResultDialogOkListener, which resets the form. The runnable creates an AlertDialog, so it
 * belongs on the UI thread.
 */
package com.wellebex.winner.application.widget.trade.etf;

import android.app.AlertDialog;

import com.wellebex.stockwinner.zxzqhd.R;

class CashPurchaseResultRunnable implements Runnable {
    final CashPurchaseWidget owner;

    CashPurchaseResultRunnable(CashPurchaseWidget owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(this.owner.context).setTitle(R.string.trade_dialog_title).setNegativeButton("\u786e\u5b9a", new ResultDialogOkListener(this)).setIcon(android.R.drawable.ic_menu_agenda).setMessage(this.owner.resultMessage).show();
    }
}
