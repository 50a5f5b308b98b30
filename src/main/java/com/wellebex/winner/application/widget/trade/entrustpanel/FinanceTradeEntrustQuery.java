/*
 * Supplies the packet for the current finance product entrust table. getPacket returns a new
 * FinanceSecuTradeEntrustQuery with no parameters set. onNetworkEvent is empty, so this class
 * itself handles no reply.
 */
package com.wellebex.winner.application.widget.trade.entrustpanel;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuTradeEntrustQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.callback.TradePacketListener;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;

/**
 * 理财产品委托查询
 */
public class FinanceTradeEntrustQuery extends TradeViewHelper implements
        TradePacketListener {

    public FinanceTradeEntrustQuery(TradeWidget tradeWidget) {
        super(tradeWidget);
    }

    @Override
    public void onNetworkEvent(INetworkEvent event) {
    }

    @Override
    public TablePacket getPacket() {
        // A new packet is made on each call and carries no dates, unlike
        // FinanceHistoryEntrustQuery.
        return new FinanceSecuTradeEntrustQuery();
    }

}
