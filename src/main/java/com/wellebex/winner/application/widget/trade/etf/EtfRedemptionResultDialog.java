/*
 * Runnable that CurrencyRedemptionWidget posts to show a trade result dialog. owner.resultMessage
 * is read when run executes, not when the runnable is built. The dialog's only button runs
 * EtfRedemptionResultClickListener.
 */
package com.wellebex.winner.application.widget.trade.etf;

import android.app.AlertDialog;

import com.wellebex.stockwinner.zxzqhd.R;

class EtfRedemptionResultDialog implements Runnable {
    final CurrencyRedemptionWidget owner;

    EtfRedemptionResultDialog(CurrencyRedemptionWidget owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(owner.context).setTitle(R.string.trade_dialog_title)
                .setNegativeButton("确定", new EtfRedemptionResultClickListener(this))
                .setIcon(android.R.drawable.ic_menu_agenda).setMessage(
                        owner.resultMessage).show();
    }
}
