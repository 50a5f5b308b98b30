/*
 * Table panel for third-market entrusts: preShow sets function id 333 after the parent's setup.
 * initData sends a paged entrust query with action 0, sort direction 1 and market flag 1, and the
 * reply goes to this panel's handler.
 */
package com.wellebex.winner.application.widget.trade.order;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.three_block.ThirdMarketEntrustQuery;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;

public class EntrustQueryPanel extends TradeTableBase {

    public EntrustQueryPanel(Context context, Widget parent, ViewGroup frame) {
        super(context, parent, frame);
    }

    @Override
    protected void preShow() {
        super.preShow();
        functionId = 333;
    }

    @Override
    protected void initData() {
        ThirdMarketEntrustQuery request = new ThirdMarketEntrustQuery();
        request.setActionIn("0");
        request.setSortDirection("1");
        request.setMarketFlag("1");
        TradeRequests.sendPacketWithPaging(request, this.handler, true);
    }

}
