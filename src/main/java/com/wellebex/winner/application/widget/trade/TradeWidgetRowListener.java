/*
 * Forwards a row index chosen in a TradeTReportWidget table to that widget's onRowSelected, which
 * passes it to a TradeIndexListener provider.
 */
package com.wellebex.winner.application.widget.trade;

import com.wellebex.winner.application.widget.trade.base.OnIndexSelectListener;

class TradeWidgetRowListener implements OnIndexSelectListener {
    final TradeTReportWidget owner;

    TradeWidgetRowListener(TradeTReportWidget widget) {
        super();
        owner = widget;
    }

    @Override
    public void onIndexSelected(int index) {
        owner.onRowSelected(index);
    }
}
