/*
 * Builds the table request for historical finance product entrusts. queryPacket returns a new
 * FinanceSecuHistoryTradeEntrustQuery packet that carries the begin and end dates it was given,
 * for a TradeQueryProvider caller to use.
 */
package com.wellebex.winner.application.widget.trade.entrustpanel;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuHistoryTradeEntrustQuery;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.callback.TradeQueryProvider;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;

/**
 * 理财产品历史委托查询
 */
public class FinanceHistoryEntrustQuery extends TradeViewHelper implements
        TradeQueryProvider {

    public FinanceHistoryEntrustQuery(TradeWidget tradeWidget) {
        super(tradeWidget);
    }


    @Override
    public TablePacket queryPacket(String beginDate, String endDate) {
        // A new packet is made on each call, so queries share no state. The date strings go in
        // unchanged, with no check of format or order.
        FinanceSecuHistoryTradeEntrustQuery packet = new FinanceSecuHistoryTradeEntrustQuery();
        packet.setBeginDate(beginDate);
        packet.setEndDate(endDate);
        return packet;
    }

}
