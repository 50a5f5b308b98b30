/*
 * Shows the margin fund records, function 715. There is no date range: initData sends a bare query
 * with no parameters and passes true as the paging flag, unlike the false used for contract
 * queries.
 */
package com.wellebex.winner.application.widget.trade.margin.debit;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;

/**
 * 查询（功能号715）
 * 
 */
public class MarginFundRecordView extends TradeTableBase {
    
    public MarginFundRecordView(Context context, Widget root,
            ViewGroup viewContainer) {
        super(context, root, viewContainer);
    }

    @Override
    protected void preShow() {
        super.preShow();
        functionId = 715;
    }

    @Override
    protected void initData() {
        TradeQuery query = new TradeQuery(112, 715);
        TradeRequests.sendPacketWithPaging(query, handler, true);
    }

}
