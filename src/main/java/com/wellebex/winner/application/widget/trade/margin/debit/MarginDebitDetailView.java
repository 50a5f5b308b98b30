/*
 * Shows the margin debit detail list, function 720, with an optional date filter. Both preShow and
 * queryData read the margin_moneydebit_detail setting again through updateDateText each time they
 * run, so the search row and the date parameters follow its current value.
 */
package com.wellebex.winner.application.widget.trade.margin.debit;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.DateRangeQueryWidget;
import com.wellebex.winner.net.TradeRequests;

/**
 * 功能号 720 融资融券 借贷明细
 * 
 */
public class MarginDebitDetailView extends DateRangeQueryWidget {
    /**
     * 构造函数
     */
    public MarginDebitDetailView(Context context, Widget root,
            ViewGroup viewContainer) {
        super(context, root, viewContainer);
    }

    /**
     * 配置项 margin_moneydebit_detail 为 1 时按日期查询
     */
    private boolean updateDateText() {
        // Only 1 turns the date filter on; 0 and any other value, such as 2, turn it off.
        boolean visible = false;
        switch (WinnerApplication.getInstance().getDataManager()
                .getInt("margin_moneydebit_detail")) {
        case 0:
            visible = false;
            break;
        case 1:
            visible = true;
            break;
        default:
            visible = false;
            break;
        }
        return visible;
    }

    @Override
    protected void preShow() {
        super.preShow();

        functionId = 720;
        boolean visible = updateDateText();
        if (!visible) {
            hideSearchRow();
        }
    }

    @Override
    protected void queryData() {
        // Both dates are read even when the filter is off, but they are only sent when it is on.
        String startDate = startDateEdit.getText().toString();
        String endDate = endDateEdit.getText().toString();

        TradeQuery query = new TradeQuery(112, 720);
        boolean visible = updateDateText();
        if (visible) {
            query.setInfoByParam("start_date", startDate);
            query.setInfoByParam("end_date", endDate);
        }
        TradeRequests.sendTradeQuery(query, handler);
    }
}
