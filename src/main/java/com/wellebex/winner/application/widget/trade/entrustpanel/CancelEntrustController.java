/*
 * Withdraws a finance product entrust picked from a table. getPacket supplies the entrust query
 * packet for the table. onIndexSelected reads the chosen row and sends a withdraw request through
 * the helper's handler. onNetworkEvent shows a success toast when a reply with function id 10414
 * comes back.
 */
package com.wellebex.winner.application.widget.trade.entrustpanel;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuEntrustQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeTableWidget;
import com.wellebex.winner.application.widget.trade.TradeWidget;
import com.wellebex.winner.application.widget.trade.base.TableItemCallback;
import com.wellebex.winner.application.widget.trade.callback.TradeTabProvider;
import com.wellebex.winner.application.widget.trade.callback.TradeViewHelper;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

/**
 *  撤单委托
 */
public class CancelEntrustController extends TradeViewHelper implements
        TradeTabProvider {

    public CancelEntrustController(TradeWidget tradeWidget) {
        super(tradeWidget);
    }


    @Override
    public void onIndexSelected(int index) {
        // The host must be a TradeTableWidget or this cast throws ClassCastException. index picks
        // the row whose prod_code, prodta_no and allot_no values identify the entrust to withdraw.
        TradeQuery query = ((TradeTableWidget) getHost()).queryAt(index);
        TradeRequests.withdrawFinanceSecu(query.getInfoByParam("prod_code"), query.getInfoByParam("prodta_no"),
                query.getInfoByParam("allot_no"), getHandler());
    }

    @Override
    public void onNetworkEvent(INetworkEvent event) {
        // Only replies with id 10414, the same value getIndex returns, give feedback; every other
        // event is ignored.
        if (10414 == event.getFunctionId()) {
            CommonUtils.toastOnMainThread(getContext(), "撤单委托成功！");
        }
    }

    @Override
    public TablePacket getPacket() {
        // getBase and getTitle below return null, so the host's own cancel button and title are used.
        return new FinanceSecuEntrustQuery();
    }

    @Override
    public TableItemCallback getBase() {
        return null;
    }

    @Override
    public int getIndex() {
        // Matches the function id checked in onNetworkEvent.
        return 10414;
    }

    @Override
    public String getTitle() {
        return null;
    }

}
