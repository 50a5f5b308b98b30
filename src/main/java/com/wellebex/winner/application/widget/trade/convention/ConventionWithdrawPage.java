/*
 * Supplies a table tab that lists convention entrusts and withdraws the one the user picks.
 * getPacket gives the host the query that fills the table, with action-in set to "1".
 * onIndexSelected reads the chosen row's refpreapply_id from the host table and sends a withdraw
 * packet, and the 9017 reply shows a success toast.
 */
package com.wellebex.winner.application.widget.trade.convention;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionEntrustQuery;
import com.wellebex.armo.sdk.common.busi.trade.refinance_convention.RefinanceConventionWithdraw;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeTableWidget;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.base.TableItemCallback;
import com.wellebex.winner.application.widget.trade.callback.TradeTabProvider;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

/**
 * 约定申报撤单页面处理逻辑
 */
public class ConventionWithdrawPage extends TradeViewHelper implements TradeTabProvider {

    public ConventionWithdrawPage(final TradeWidget host) {
        super(host);
    }

    @Override
    public TablePacket getPacket() {
        RefinanceConventionEntrustQuery rq = new RefinanceConventionEntrustQuery();
        rq.setActionIn("1");
        return rq;
    }

    /**
     * 用户选择了表格中的某个条目，发送撤单请求
     */
    @Override
    public void onIndexSelected(final int index) {
        // The cast requires the host passed to the constructor to be a TradeTableWidget; any other
        // TradeWidget throws ClassCastException here.
        TradeTableWidget host = (TradeTableWidget) getHost();
        TradeQuery tq = host.queryAt(index);
        RefinanceConventionWithdraw withdraw = new RefinanceConventionWithdraw();
        // Only the row's refpreapply_id goes into the request; no other column of the selected row
        // is sent.
        withdraw.setRefpreapplyId(tq.getInfoByParam("refpreapply_id"));
        TradeRequests.sendPacket(withdraw, getHandler());
    }

    @Override
    public void onNetworkEvent(INetworkEvent entry) {
        switch (entry.getFunctionId()) {
            // Only 9017 is handled, with a fixed success toast; the reply body is not read.
            case 9017:
                CommonUtils.toastOnMainThread(this.getContext(), "撤单委托成功！");
                break;
            default:
                break;
        }
    }

    @Override
    public String getTitle() {
        return "确认进行撤单？";
    }


    @Override
    public int getIndex() {
        // Returns the same 9017 that onNetworkEvent matches.
        return 9017;
    }

    @Override
    public TableItemCallback getBase() {
        return null;
    }
}
