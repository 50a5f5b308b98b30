/*
 * Agreement sell panel: reports sell mode, labels its button as sell and reuses the agreement buy
 * setup, then limits the agreement number to digits.
 */
package com.wellebex.winner.application.widget.trade.order;

import android.content.Context;
import android.text.InputType;
import android.view.ViewGroup;

import com.wellebex.winner.application.widget.base.Widget;

public class AgreementSellPanel extends AgreementBuyPanel {
    public AgreementSellPanel(Context context, Widget parent, ViewGroup frame) {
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
        // The buy panel's preShow sets order type EB; the lines after it switch this panel to ES
        // and keep property e.
        super.preShow();
        // 设置输入类型
        agreementNoEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.orderType = OrderType.ES;
        this.entrustProp = "e";
    }

    @Override
    protected void initData() {
        super.initData();
        this.counterpartyAccountEdit.setText("");
    }
}
