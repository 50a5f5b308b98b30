/*
 * Fixed-price buy panel: labels its button as buy and, after the base setup, sets entrust property
 * b and order type OB, which the confirmation text labels as a fixed-price buy.
 */
package com.wellebex.winner.application.widget.trade.order;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.winner.application.widget.base.Widget;

public class BuyPanel extends EntrustPanelBase {
    public BuyPanel(Context context, Widget parent, ViewGroup frame) {
        super(context, parent, frame);
    }

    @Override
    protected String getPriceValue() {
        return "买入";
    }

    @Override
    protected void preShow() {
        super.preShow();
        this.entrustProp = "b";
        orderType = OrderType.OB;
    }

    @Override
    protected void initData() {
        super.initData();
    }
}
