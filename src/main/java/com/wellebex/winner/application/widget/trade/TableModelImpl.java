/*
 * Paging model for TradeTableWidget: each page request reuses the widget's current packet, stamps
 * it with the paging position and requested row count, and sends it through the widget's handler.
 */
package com.wellebex.winner.application.widget.trade;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.model.PositionPagedList;
import com.wellebex.winner.net.TradeRequests;

class TableModelImpl extends PositionPagedList {
    final TradeTableWidget owner;

    TableModelImpl(TradeTableWidget widget) {
        super();
        owner = widget;
    }

    @Override
    protected void requestPage(int page, String position,
                               String requestNum) {
        owner.refreshTable((TradeQuery) null);
        // owner.currentPacket must already be set; executeQuery assigns it before asking the model
        // for the current page.
        owner.currentPacket.setInfoByParam("position_str", position);
        owner.currentPacket.setInfoByParam("request_num", requestNum);
        TradeRequests.sendPacketWithPaging(owner.currentPacket,
                owner.handler, true);
    }

    @Override
    protected void onNoMore() {
        owner.table.scheduleHide(0);
    }

}
