/*
 * Drives the redeem form for a finance product. Once the code field has six or more characters,
 * onModelResult requests the product details and the redeemable lot. onNetworkEvent writes those
 * replies into the form fields, and dismiss sends the redeem order using the form's code,
 * prodta_no and amount. A reply with function id 10413 toasts the serial number and resets the
 * form.
 */
package com.wellebex.winner.application.widget.trade.entrustpanel;

import android.text.TextUtils;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuCodeQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuLotQuery;
import com.wellebex.armo.sdk.common.busi.trade.finance_security.FinanceSecuRedeem;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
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
 * 理财产品赎回
 */
public class FinanceRedeemController extends TradeEntrustHolder implements
        TradeView {

    public FinanceRedeemController(TradeEntrustWidget tradeWidget) {
        super(tradeWidget);
    }

    @Override
    public void onNetworkEvent(INetworkEvent event) {
        if (event.getFunctionId() == 10400) {
            FinanceSecuCodeQuery query = new FinanceSecuCodeQuery(event.getMessageBody());
            // Fields are filled only when exactly one product matches. Zero or several rows leave
            // name, date and yield as they were, and leave prodta_no as cleared by the code query.
            if (query.getRowCount() == 1) {
                getTradeInfo().setTextOnUi(QueryField.name, query.getProdName());
                getTradeInfo().setTextOnUi(QueryField.date, query.getProdEndDate());
                getTradeInfo().setTextOnUi(QueryField.yield, query.getProdpreRatio());
                getTradeInfo().setTextOnUi(QueryField.prodta_no, query.getProdtaNo());
            }
        } else if (10451 == event.getFunctionId()) {
            String enableShare = new FinanceSecuLotQuery(event.getMessageBody())
                    .getEnableAmount();
            // TextUtils.isEmpty also catches null, so a missing amount shows as 0 instead of a
            // blank field.
            if (TextUtils.isEmpty(enableShare)) {
                enableShare = "0";
            }
            getTradeInfo().setTextOnUi(QueryField.available_shares,
                    enableShare);
        } else if (10413 == event.getFunctionId()) {
            FinanceSecuRedeem query = new FinanceSecuRedeem(event.getMessageBody());
            CommonUtils.toastOnMainThread(getContext(), "委托成功，委托号：" + query.getSerialNo());
            // Resetting after a successful order clears the form, so the next order starts empty.
            getTradeInfo().reset();
        }
    }

    @Override
    public void onModelResult(ActionType action) {
        switch (action) {
            case QUERY_CODE:
                String code = getTradeInfo().getFieldValue(QueryField.code);
                // A null code or one shorter than six characters sends nothing; typing 3
                // characters triggers no query. At six or more, both queries go out on every
                // QUERY_CODE action.
                if (code != null && code.length() >= 6) {
                    TradeRequests.queryFinanceSecuCode(code, getHandler(), false);
                    TradeRequests.queryFinanceSecuLot(code, getHandler());
                    // Cleared right after the requests are sent, so a prodta_no left from the
                    // previous code cannot reach dismiss before the new 10400 reply fills it in.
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
        // Reuses the OTC fund entrust view but relabels the available-shares and amount fields for
        // a redemption.
        final FundOTCEntrustView entrustView = new FundOTCEntrustView(getContext());
        entrustView.setTextResource(QueryField.available_shares, R.string.available_share);
        entrustView.setTextResource(QueryField.amount, R.string.redeem_amount);
        return entrustView;
    }

    @Override
    public String getTitle() {
        // The confirmation summary lists code, name, date, yield and amount in that order, taken
        // from the current form values.
        return getTradeInfo().buildSummary(new QueryField[]{QueryField.code, QueryField.name, QueryField.date, QueryField.yield, QueryField.amount});
    }

    @Override
    public void dismiss() {
        // Values are read when dismiss is called. prodta_no is therefore whatever the last
        // single-row code reply set, or the value cleared by the last code query.
        TradeRequests.redeemFinanceSecu(
                getTradeInfo().getFieldValue(QueryField.code),
                getTradeInfo().getFieldValue(QueryField.prodta_no),
                getTradeInfo().getFieldValue(QueryField.amount),
                getHandler());
    }

}
