/*
 * Runs the open and cancel form for an agreement on top of AgreementSignHandler. Each refreshView
 * asks for agreement 701's status. Submitting (dismiss) sets pendingSign and asks for agreement
 * 702's status; that answer either signs 701 or shows a dialog handled by
 * AgreementRedirectListener. In VIEW_INIT the reset button is relabelled as cancel, and pressing
 * it asks for confirmation before SignConfirmListener sends the cancel.
 */
package com.wellebex.winner.application.widget.trade.szbjhg;

import android.app.AlertDialog;
import android.view.View;

import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgNewAgreementQuery;
import com.wellebex.armo.sdk.common.busi.trade.sz_bjhg.SZBjhgNewAgreementSign;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.trade.TradeEntrustWidget;
import com.wellebex.winner.model.ActionType;
import com.wellebex.winner.model.QueryField;
import com.wellebex.winner.net.TradeRequests;

public class BjhgSignAgreementPresenter extends AgreementSignHandler {
    // Set while a submit waits for the agreement status answer before signing.
    private boolean pendingSign = false;

    public BjhgSignAgreementPresenter(TradeEntrustWidget host) {
        super(host);
    }

    /**
     * Sends the opening sign for agreement 701 with action "1". The reserve balance comes from the
     * balance field when the type checkbox is checked and from the amount field otherwise.
     */
    private void signAgreement() {
        SZBjhgNewAgreementSign bjhgNewAgreementSign = new SZBjhgNewAgreementSign();
        bjhgNewAgreementSign.setExchangeType("2");
        bjhgNewAgreementSign.setActionIn("1");
        bjhgNewAgreementSign.setAgreementType("701");
        if (getTradeInfo().getCheckBox(QueryField.type).isChecked()) {
            bjhgNewAgreementSign.setReserveBalance(getTradeInfo().getFieldValue(QueryField.balance));
        } else {
            bjhgNewAgreementSign.setReserveBalance(getTradeInfo().getFieldValue(QueryField.amount));
        }
        bjhgNewAgreementSign.setStockAccount(getTradeInfo().getSelectedText(QueryField.stockaccount));
        TradeRequests.sendPacket(bjhgNewAgreementSign, getHandler());
    }


    @Override
    public void onNetworkEvent(INetworkEvent event) {
        super.onNetworkEvent(event);
        // Both status queries, 701 from refreshView and 702 from dismiss, answer with 28524, so
        // every such answer overwrites the amount field with its reserve balance. Only while
        // pendingSign is set is the answer handled as the reply to a submit. The flag is cleared
        // before acting, so the same submit is acted on once.
        if (28524 == event.getFunctionId()) {
            SZBjhgNewAgreementQuery query = new SZBjhgNewAgreementQuery(event.getMessageBody());
            getTradeInfo().setTextOnUi(QueryField.amount, query.getReserveBalance());
            String status = query.getAccountStatus();
            if (this.pendingSign) {
                this.pendingSign = false;
                if (!"0".equals(status) && !"2".equals(status)) {
                    new AlertDialog.Builder(getContext())
                            .setTitle("未签署协议")
                            .setMessage("请先签署相关协议")
                            .setPositiveButton("确定", new AgreementRedirectListener(this))
                            .create().show();

                } else {
                    signAgreement();
                }
            }
        }
    }

    @Override
    public void onModelResult(ActionType action) {
        // Reset is relabelled as cancel in VIEW_INIT, so pressing it asks for confirmation first;
        // other actions fall through to the base class.
        if (action == ActionType.ENTRUST_RESET) {
            new AlertDialog.Builder(getContext())
                    .setTitle("注销")
                    .setMessage("确认注销？")
                    .setPositiveButton(android.R.string.ok, new SignConfirmListener(this))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        } else if (ActionType.VIEW_INIT == action) {
            // Setup relabels both buttons, shows the enable_row layout and runs refreshView, which
            // loads the current status.
            getTradeInfo().setSubmitText("开通");
            getTradeInfo().setResetText("注销");
            getTradeInfo().getLayout(QueryField.enable_row).setVisibility(View.VISIBLE);
            this.refreshView();
        } else {
            super.onModelResult(action);
        }
    }


    @Override
    public void dismiss() {
        // The flag has to be set before the query goes out, so onNetworkEvent can recognise the
        // answer as the reply to this submit.
        this.pendingSign = true;
        SZBjhgNewAgreementQuery query = new SZBjhgNewAgreementQuery();
        query.setAgreementType("702");
        query.setStockAccount(getTradeInfo().getSelectedText(QueryField.stockaccount));
        TradeRequests.sendPacket(query, getHandler());
    }

    @Override
    protected void refreshView() {
        super.refreshView();
        // After the base refresh, agreement 701's status is queried; its 28524 answer fills the
        // amount field.
        SZBjhgNewAgreementQuery query = new SZBjhgNewAgreementQuery();
        query.setAgreementType("701");
        query.setStockAccount(getTradeInfo().getSelectedText(QueryField.stockaccount));
        TradeRequests.sendPacket(query, getHandler());
    }
}
