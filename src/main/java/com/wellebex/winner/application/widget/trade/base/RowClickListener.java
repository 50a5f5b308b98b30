/*
 * Forwards a data-row click to the owning table, which highlights the row by its view id and then
 * announces the selection.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.view.View;

class RowClickListener implements View.OnClickListener {
    final TradeTableBase owner;

    RowClickListener(TradeTableBase tradeTableBase) {
        this.owner = tradeTableBase;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        int id = v.getId();
        this.owner.selectRow(id);
        this.owner.notifyRowSelected(id);
    }
}
