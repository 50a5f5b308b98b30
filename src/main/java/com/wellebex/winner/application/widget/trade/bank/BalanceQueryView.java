/*
 * Table view that queries today's records, with the request chosen from the current session's
 * level. initExtra reads the level into queryMode and sets the inherited functionId. initData then
 * builds a TradeQuery whose start and end dates are both the current date and sends it with the
 * inherited handler. initData relies on queryMode as set by initExtra; without that call the field
 * default of 1 applies.
 */
package com.wellebex.winner.application.widget.trade.bank;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.trade.base.TradeTableBase;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

public class BalanceQueryView extends TradeTableBase {
    private int queryMode = 1;

    public BalanceQueryView(Context context, Widget widget, ViewGroup root) {
        super(context, widget, root);
    }

    @Override
    protected void preShow() {
        super.preShow();
    }

    @Override
    protected void initExtra() {
        super.initExtra();
        // Reset first so that, with no current session, the view falls back to mode 1 and function
        // id 501.
        queryMode = 1;
        if (WinnerApplication.getInstance().getServiceManager().getCurrentSession() != null) {
            queryMode = WinnerApplication.getInstance().getServiceManager().getCurrentSession().getLevelInfo().getLevel();
        }
        // Level 2 maps to function id 1012; every other level, including 3 or an unknown value,
        // maps to 501, matching the ids that initData sends.
        if (queryMode == 2) {
            functionId = 1012;
        } else {
            functionId = 501;
        }
    }

    @Override
    protected void initData() {
        if (queryMode == 2) {
            TradeQuery query = new TradeQuery(111, 1012);
            // Both dates are formatted from the current time by CommonUtils.formatDateMillis, so
            // the range normally covers a single day.
            query.setInfoByParam("start_date", CommonUtils.formatDateMillis(System.currentTimeMillis()));
            query.setInfoByParam("end_date", CommonUtils.formatDateMillis(System.currentTimeMillis()));
            // Only mode 2 sends with sendQueryForce; modes 1 and 3 use sendQueryDirect.
            TradeRequests.sendQueryForce(query, handler);
        } else if (queryMode == 1) {
            TradeQuery query = new TradeQuery(103, 501);
            query.setInfoByParam("start_date", CommonUtils.formatDateMillis(System.currentTimeMillis()));
            query.setInfoByParam("end_date", CommonUtils.formatDateMillis(System.currentTimeMillis()));
            TradeRequests.sendQueryDirect(query, handler);
        } else if (queryMode == 3) {
            TradeQuery query = new TradeQuery(112, 501);
            query.setInfoByParam("start_date", CommonUtils.formatDateMillis(System.currentTimeMillis()));
            query.setInfoByParam("end_date", CommonUtils.formatDateMillis(System.currentTimeMillis()));
            TradeRequests.sendQueryDirect(query, handler);
        }
    }
}
