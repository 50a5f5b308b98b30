/*
 * Table view for rows of function 714. preShow lets the base set up and then sets functionId to
 * 714. initData builds a TradeQuery for 112 and 714, with position_str set to "0", and sends it
 * through the paging helper with this view's handler.
 */
package com.wellebex.winner.application.widget.trade.margin.cancel;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;

public class PositionQueryView extends TradeTableBase {

    public PositionQueryView(Context context, Widget parentWidget, ViewGroup parent) {
        super(context, parentWidget, parent);
    }

    @Override
    protected void preShow() {
        super.preShow();
        functionId = 714;
    }

    @Override
    protected void initData() {
        TradeQuery vQueryPacket = new TradeQuery(112, 714);
        // Every initData call sends "0" again instead of continuing from an earlier reply.
        vQueryPacket.setInfoByParam("position_str", "0");
        TradeRequests.sendPacketWithPaging(vQueryPacket, handler, true);
    }

}
