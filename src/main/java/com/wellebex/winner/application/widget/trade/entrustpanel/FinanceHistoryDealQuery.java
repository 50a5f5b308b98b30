/*
 * Builds the table request for historical finance product deals. queryPacket returns a new
 * FinanceSecuHistoryDealQuery packet that carries the begin and end dates it was given, for a
 * TradeQueryProvider caller to use.
 */
package com.wellebex.winner.application.widget.trade.entrustpanel;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuHistoryDealQuery;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.callback.TradeQueryProvider;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;

/**
 * 理财产品历史成交查询
 */
public class FinanceHistoryDealQuery extends TradeViewHelper implements
        TradeQueryProvider {

    public FinanceHistoryDealQuery(TradeWidget tradeWidget) {
        super(tradeWidget);
    }


    @Override
    public TablePacket queryPacket(String beginDate, String endDate) {
        // A new packet is made on each call, so each date range gets its own request object. The
        // date strings are passed on unchanged, with no format check.
        FinanceSecuHistoryDealQuery packet = new FinanceSecuHistoryDealQuery();
        packet.setBeginDate(beginDate);
        packet.setEndDate(endDate);
        return packet;
    }

}
