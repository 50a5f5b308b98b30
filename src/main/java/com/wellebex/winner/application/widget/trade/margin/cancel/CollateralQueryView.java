/*
 * Table view for rows of trade function 713. preShow lets the base set up first and then sets
 * functionId to 713. initData sends the 713 query through TradeRequests with this view's handler.
 */
package com.wellebex.winner.application.widget.trade.margin.cancel;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;

public class CollateralQueryView extends TradeTableBase {

    public CollateralQueryView(Context context, Widget parentWidget, ViewGroup parent) {
        super(context, parentWidget, parent);
    }

    @Override
    protected void preShow() {
        super.preShow();
        // This is assigned after super.preShow, so it replaces any value the base set there.
        functionId = 713;
    }

    @Override
    protected void initData() {
        TradeRequests.queryTrade713(handler);
    }

}
