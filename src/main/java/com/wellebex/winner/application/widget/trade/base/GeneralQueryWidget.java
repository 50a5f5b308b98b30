/*
 * Runs a configurable trade query whose function number and optional paging tag come from a
 * session-stored config item named by the host activity's intent. preShow parses that config and
 * copies the function number into the inherited functionId before the parent setup runs. It hides
 * the date row unless the config asks for dates. queryData picks a service id from the session
 * level, adds the date range when shown, and sends a paged query.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.hsactivity.IndexActivity;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.trade.menu.FunctionConfigItem;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

public class GeneralQueryWidget extends DateRangeQueryWidget {
    FunctionConfigItem queryConfig = null;
    int functionId2 = 0;
    String extraParam = null;

    public GeneralQueryWidget(Context context, Widget parentWidget, ViewGroup parentLayout) {
        super(context, parentWidget, parentLayout);
    }

    // action is "<functionId>" or "<functionId>-<extra>"
    private void parseQueryConfig(FunctionConfigItem config) {
        String action = config.getAction();
        // For "123-abc" this yields functionId2 123 and extraParam "abc"; parts after the second
        // are ignored.
        String[] parts = action.split("-");
        // A non-numeric first part keeps functionId2 at its prior value, 0 unless set before, and
        // only shows a toast.
        try {
            this.functionId2 = Integer.valueOf(parts[0]).intValue();
        } catch (Exception e) {
            CommonUtils.toastOnMainThread(this.context, "功能号配置错误!");
        }
        if (parts.length > 1) {
            this.extraParam = parts[1];
        }
    }

    private boolean isDateRangeShown() {
        if (this.queryConfig != null) {
            return this.queryConfig.isDateJug();
        }
        return false;
    }

    @Override // com.wellebex.winner.application.widget.trade.base.DateRangeQueryWidget, com.wellebex.winner.application.widget.base.Widget
    protected void preShow() {
        IndexActivity hostActivity = IndexActivity.getInstance();
        String key = hostActivity.getIntent().getStringExtra("general_query_id");
        this.queryConfig = (FunctionConfigItem) WinnerApplication.getInstance().getSessionManager().getSessions().get(key);
        if (this.queryConfig != null) {
            parseQueryConfig(this.queryConfig);
        }
        // onDataReceived accepts only replies matching functionId, so it is set here before the
        // parent setup; with no config it stays 0.
        this.functionId = this.functionId2;
        super.preShow();
        // The date fields are hidden when there is no config or its date flag is false.
        if (!isDateRangeShown()) {
            hideSearchRow();
        }
    }

    @Override // com.wellebex.winner.application.widget.trade.base.DateRangeQueryWidget
    protected void queryData() {
        int qsid;
        int marketType;
        // With no current session the level defaults to 1, which maps to service id 103; level 3
        // gives 112 and level 2 gives 111.
        if (WinnerApplication.getInstance().getServiceManager().getCurrentSession() != null) {
            marketType = WinnerApplication.getInstance().getServiceManager().getCurrentSession().getLevelInfo().getLevel();
        } else {
            marketType = 1;
        }
        if (marketType == 3) {
            qsid = 112;
        } else if (marketType == 2) {
            qsid = 111;
        } else {
            qsid = 103;
        }
        TradeQuery tq = new TradeQuery(qsid, this.functionId2);
        if (isDateRangeShown()) {
            String start = this.startDateEdit.getText().toString();
            String end = this.endDateEdit.getText().toString();
            tq.setInfoByParam("start_date", start);
            tq.setInfoByParam("end_date", end);
        }
        // A non-empty extra parameter goes along as the paging tag; otherwise the untagged paged
        // query is sent.
        if (!CommonUtils.isEmptyString(this.extraParam)) {
            TradeRequests.sendQueryWithPagingTag(tq, this.handler, true, this.extraParam);
        } else {
            TradeRequests.sendQueryWithPaging(tq, this.handler, true);
        }
    }
}
