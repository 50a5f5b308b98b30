/*
 * Dialog button callback that holds the owning BankBalanceWidget; its onClick runs no code when
 * the button is pressed.
 */
package com.wellebex.winner.application.widget.trade.bank;

import android.content.DialogInterface;

class DialogOkListener implements DialogInterface.OnClickListener {
    final BankBalanceWidget outer;

    DialogOkListener(BankBalanceWidget outer){
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
