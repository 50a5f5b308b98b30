/*
 * Shows a short toast saying there are no records, using the owning table's context.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.widget.Toast;

class EmptyToastRunnable implements Runnable {
    final TradeTableBase owner;

    EmptyToastRunnable(TradeTableBase tradeTableBase) {
        this.owner = tradeTableBase;
    }

    @Override // java.lang.Runnable
    public void run() {
        Toast.makeText(this.owner.context, "没有记录!", Toast.LENGTH_SHORT).show();
    }
}
