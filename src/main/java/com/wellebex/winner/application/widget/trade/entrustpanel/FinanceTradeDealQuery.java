/*
 * Supplies the packet for the current finance product deal table. getPacket returns a new
 * FinanceSecuTradeDealQuery with no parameters set. onNetworkEvent is empty, so this class itself
 * reacts to no reply.
 */
package com.wellebex.winner.application.widget.trade.entrustpanel;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuTradeDealQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.callback.TradePacketListener;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;

/**
 * 理财产品成交查询
 */
public class FinanceTradeDealQuery extends TradeViewHelper implements
        TradePacketListener {

    public FinanceTradeDealQuery(TradeWidget tradeWidget) {
        super(tradeWidget);
    }

    @Override
    public void onNetworkEvent(INetworkEvent event) {
    }

    @Override
    public TablePacket getPacket() {
        // A new packet is made on each call. Unlike the history queries, no date range is set.
        return new FinanceSecuTradeDealQuery();
    }

}
