/*
 * Click handler that resets the owning BankBalanceWidget's inputs by calling clearInputs each time
 * the view is clicked.
 */
package com.wellebex.winner.application.widget.trade.bank;

import android.view.View;

class QueryClickListener implements View.OnClickListener {
    final BankBalanceWidget outer;

    QueryClickListener(BankBalanceWidget outer){
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        this.outer.clearInputs();
    }
}
