/*
 * Fixed-price sell panel: reports sell mode, labels its button as sell and, after the base setup,
 * sets entrust property b (the same as the buy panel) and order type OS.
 */
package com.wellebex.winner.application.widget.trade.order;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.winner.application.widget.base.Widget;

public class SellPanel extends EntrustPanelBase {
    public SellPanel(Context context, Widget parent, ViewGroup frame) {
        super(context, parent, frame);
    }

    @Override
    protected String getPriceValue() {
        return "卖出";
    }

    @Override
    protected boolean isBuyMode() {
        return false;
    }

    @Override
    protected void preShow() {
        super.preShow();
        this.entrustProp = "b";
        this.orderType = OrderType.OS;
    }
}
