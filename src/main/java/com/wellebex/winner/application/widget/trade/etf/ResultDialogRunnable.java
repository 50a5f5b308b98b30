/*
 * Runnable that shows the cash purchase widget's entrustResultMsg, read when it runs, in a dialog
 * whose single button triggers ResultDialogListener to reset the form and send event 7.
 */
package com.wellebex.winner.application.widget.trade.etf;

import android.app.AlertDialog;

import com.wellebex.stockwinner.zxzqhd.R;

class ResultDialogRunnable
    implements Runnable
{

    public void run()
    {
        (new AlertDialog.Builder(widget.context)).setTitle(R.string.trade_dialog_title).setNegativeButton("\u786E\u5B9A", new ResultDialogListener(this)).setIcon(android.R.drawable.ic_menu_agenda).setMessage(widget.entrustResultMsg).show();
    }

    final EtfCashPurchaseWidget widget;

    ResultDialogRunnable(EtfCashPurchaseWidget etfCashPurchaseWidget)
    {
        widget = etfCashPurchaseWidget;
    }
}
