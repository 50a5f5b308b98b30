/*
 * Drives the subscription form for a finance product. onModelResult requests available funds, and
 * once the code has six or more characters it requests the product details. onNetworkEvent fills
 * the form from those replies. dismiss sends the subscription with the form's code, prodta_no and
 * amount. A reply with function id 10411 toasts the serial number and resets the form.
 */
package com.wellebex.winner.application.widget.trade.entrustpanel;

import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuCodeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuSubscription;
import com.wellebex.armo.sdk.common.busi.trade.stock.BankCapitalQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeEntrustWidget;
import com.wellebex.winner.application.widget.trade.callback.TradeEntrustHolder;
import com.wellebex.winner.application.widget.trade.callback.TradeView;
import com.wellebex.winner.application.widget.trade.items.FundOTCEntrustView;
import com.wellebex.winner.application.widget.trade.items.TradeEntrustMainView;
import com.wellebex.winner.model.ActionType;
import com.wellebex.winner.model.QueryField;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

/**
 * 理财产品认购
 */
public class FinanceSubscribeController extends TradeEntrustHolder implements
        TradeView {

    public FinanceSubscribeController(TradeEntrustWidget tradeWidget) {
        super(tradeWidget);
    }

    @Override
    public void onNetworkEvent(INetworkEvent event) {
        if (event.getFunctionId() == 10400) {
            FinanceSecuCodeQuery query = new FinanceSecuCodeQuery(event.getMessageBody());
            // Only a single matching product fills the fields. Zero or several rows leave them
            // unchanged, and prodta_no stays cleared.
            if (query.getRowCount() == 1) {
                getTradeInfo().setTextOnUi(QueryField.name, query.getProdName());
                getTradeInfo().setTextOnUi(QueryField.date, query.getProdEndDate());
                getTradeInfo().setTextOnUi(QueryField.yield, query.getProdpreRatio());
                getTradeInfo().setTextOnUi(QueryField.prodta_no, query.getProdtaNo());
            }
        } else if (event.getFunctionId() == 405) {
            BankCapitalQuery query = new BankCapitalQuery(
                    event.getMessageBody());
            // An empty bank capital reply leaves the available funds field as it was.
            if (query.getRowCount() > 0) {
                getTradeInfo().setTextOnUi(QueryField.available_funds,
                        query.getEnableBalance());
            }
        } else if (10411 == event.getFunctionId()) {
            FinanceSecuSubscription query = new FinanceSecuSubscription(event.getMessageBody());
            CommonUtils.toastOnMainThread(getContext(), "委托成功，委托号：" + query.getSerialNo());
            // The form is cleared after a successful order, ready for the next one.
            getTradeInfo().reset();
        }
    }

    @Override
    public void onModelResult(ActionType action) {
        switch (action) {
            case QUERY_AVAILABLE_FUNDS:
                // The "0" argument is passed through unchanged to the bank capital request.
                TradeRequests.queryBankCapital("0", getHandler());
                break;
            case QUERY_CODE:
                String code = getTradeInfo().getFieldValue(QueryField.code);
                // A null code or one under six characters sends no query. Unlike the redeem form,
                // no lot query is made here.
                if (code != null && code.length() >= 6) {
                    TradeRequests.queryFinanceSecuCode(code, getHandler(), false);
                    // Cleared so that dismiss cannot send a prodta_no belonging to an earlier code
                    // before the new reply arrives.
                    getTradeInfo().setTextOnUi(QueryField.prodta_no, (String) null);
                }
                break;
        }
    }

    @Override
    public View getView() {
        return null;
    }

    @Override
    public TradeEntrustMainView getMainView() {
        return new FundOTCEntrustView(getContext());
    }

    @Override
    public String getTitle() {
        // Builds the confirmation summary from code, name, date, yield and amount, in that order.
        return getTradeInfo().buildSummary(new QueryField[]{QueryField.code, QueryField.name, QueryField.date, QueryField.yield, QueryField.amount});
    }

    @Override
    public void dismiss() {
        // The fields are read at call time, so the order uses whatever the form holds at that
        // moment.
        TradeRequests.subscribeFinanceSecu(
                getTradeInfo().getFieldValue(QueryField.code),
                getTradeInfo().getFieldValue(QueryField.prodta_no),
                getTradeInfo().getFieldValue(QueryField.amount),
                getHandler());
    }

}
