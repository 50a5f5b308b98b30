/*
 * Passes the title and query that a TradeTReportWidget table reports to the widget's data provider
 * for loading option codes; with no provider set, the callback does nothing.
 */
package com.wellebex.winner.application.widget.trade;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.widget.trade.base.QueryCallback;

class TableQueryListener implements QueryCallback {
    final TradeTReportWidget owner;

    TableQueryListener(com.wellebex.winner.application.widget.trade.TradeTReportWidget widget) {
        super();
        owner = widget;
    }

    @Override
    public void onQueryLoaded(String selectedTitle, TradeQuery query) {
        if (owner.dataProvider != null) {
            owner.dataProvider.loadOptionCodes(selectedTitle, query);
        }
    }

}
