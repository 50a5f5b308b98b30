/*
 * Runnable handed to runOnUiThread2 after a successful purchase reply. It shows a dialog with the
 * widget's resultMessage, read when the runnable runs, and the dialog's only button resets the
 * form through PurchaseResultListener.
 */
package com.wellebex.winner.application.widget.trade.etf;

import android.app.AlertDialog;

import com.wellebex.stockwinner.zxzqhd.R;

class PurchaseResultRunnable
    implements Runnable
{

    public void run()
    {
        (new AlertDialog.Builder(EtfPurchaseWidget.context)).setTitle(R.string.trade_dialog_title).setNegativeButton("\u786E\u5B9A", new PurchaseResultListener(this)).setIcon(android.R.drawable.ic_menu_agenda).setMessage(EtfPurchaseWidget.resultMessage).show();
    }

    final EtfPurchaseWidget EtfPurchaseWidget;

    PurchaseResultRunnable(EtfPurchaseWidget etfpurchasewidget)
    {
         EtfPurchaseWidget = etfpurchasewidget;
    }
}
