/*
 * Intent sell panel: reports sell mode, labels its button as intent sell and, after the base
 * setup, sets entrust property a and order type HS, labelled as an intent sell in the confirmation
 * text.
 */
package com.wellebex.winner.application.widget.trade.order;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.winner.application.widget.base.Widget;

public class IntentSellPanel extends EntrustPanelBase {
    public IntentSellPanel(Context context, Widget parent, ViewGroup frame) {
        super(context, parent, frame);
    }

    @Override
    protected String getPriceValue() {
        return "意向卖出";
    }

    @Override
    protected boolean isBuyMode() {
        return false;
    }

    @Override
    protected void preShow() {
        super.preShow();
        this.entrustProp = "a";
        this.orderType = OrderType.HS;
    }
}
