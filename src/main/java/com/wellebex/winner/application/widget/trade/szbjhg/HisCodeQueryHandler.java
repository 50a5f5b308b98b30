/*
 * Builds a history code query for a date range: each queryPacket call makes a new
 * SZBjhgHisCodeQuery with the given begin and end dates, passed on unchanged.
 */
package com.wellebex.winner.application.widget.trade.szbjhg;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgHisCodeQuery;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.callback.TradeQueryProvider;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;

public class HisCodeQueryHandler extends TradeViewHelper implements TradeQueryProvider {
    public HisCodeQueryHandler(TradeWidget host) {
        super(host);
    }

    @Override
    public TablePacket queryPacket(String beginDate, String endDate) {
        // The casts only restore the concrete type so the date setters can be reached.
        TablePacket packet = new SZBjhgHisCodeQuery();
        ((SZBjhgHisCodeQuery) packet).setBeginDate(beginDate);
        ((SZBjhgHisCodeQuery) packet).setEndDate(endDate);
        return packet;
    }
}
