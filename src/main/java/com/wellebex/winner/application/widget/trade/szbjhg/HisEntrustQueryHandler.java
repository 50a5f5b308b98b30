/*
 * Builds a history order query for a date range: each queryPacket call makes a new
 * SZBjhgHisEntrustQuery with the given begin and end dates, passed on unchanged.
 */
package com.wellebex.winner.application.widget.trade.szbjhg;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgHisEntrustQuery;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.callback.TradeQueryProvider;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;

public class HisEntrustQueryHandler extends TradeViewHelper implements TradeQueryProvider {
    public HisEntrustQueryHandler(TradeWidget host) {
        super(host);
    }

    @Override
    public TablePacket queryPacket(String beginDate, String endDate) {
        // The casts only restore the concrete type so the date setters can be reached.
        TablePacket packet = new SZBjhgHisEntrustQuery();
        ((SZBjhgHisEntrustQuery) packet).setBeginDate(beginDate);
        ((SZBjhgHisEntrustQuery) packet).setEndDate(endDate);
        return packet;
    }
}
