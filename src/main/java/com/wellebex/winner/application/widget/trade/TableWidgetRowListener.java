/*
 * Forwards a row index chosen in a TradeTableWidget table to that widget's onRowSelected, which
 * records the selection and notifies its listeners.
 */
package com.wellebex.winner.application.widget.trade;

import com.wellebex.winner.application.widget.trade.base.OnIndexSelectListener;

class TableWidgetRowListener implements OnIndexSelectListener {
    final TradeTableWidget owner;

    TableWidgetRowListener(TradeTableWidget widget) {
        super();
        owner = widget;
    }

    @Override
    public void onIndexSelected(int index) {
        owner.onRowSelected(index);
    }

}
