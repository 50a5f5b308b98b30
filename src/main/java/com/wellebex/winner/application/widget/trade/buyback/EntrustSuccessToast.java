/*
 * Runnable that BuybackHandler posts after a 7702 reply; it shows a short success toast using the
 * widget's context.
 */
package com.wellebex.winner.application.widget.trade.buyback;

import android.widget.Toast;

class EntrustSuccessToast implements Runnable {
    final BuybackHandler owner;

    EntrustSuccessToast(BuybackHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Toast.makeText(this.owner.widget.context, "委托成功！", Toast.LENGTH_SHORT).show();
    }
}
