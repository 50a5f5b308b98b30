/*
 * Agreement buy panel: labels its button as buy and, after the parent's setup, sets entrust
 * property e and order type EB. It also shows the cursor in the agreement number field, enables
 * the seat and code inputs and shows the query control.
 */
package com.wellebex.winner.application.widget.trade.order;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.winner.application.widget.base.Widget;

public class AgreementBuyPanel extends ThirdMarketEntrustBase {

    public AgreementBuyPanel(Context context, Widget parent, ViewGroup frame) {
        super(context, parent, frame);
    }

    @Override
    protected String getPriceValue() {
        return "买入";
    }

    @Override
    protected void preShow() {
        super.preShow();
        this.entrustProp = "e";

        orderType = OrderType.EB;
        agreementNoEdit.setCursorVisible(true);
        counterpartySeatEdit.setEnabled(true);

        codeNameInput.setEnabled(true);
        this.setQueryVisible(true);
    }

    @Override
    protected void initData() {
        super.initData();
        this.counterpartyAccountEdit.setText("");
    }

}
