/*
 * Confirm button of a cancel-entrust dialog on a RepurchaseRenewalBase view. It sends a
 * BjhgCancelEntrustPacket built from the owner's selected tradeQuery row, and the reply goes to
 * the owner's handler.
 */
package com.wellebex.winner.application.widget.trade.buyback;

import android.content.DialogInterface;

import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgCancelEntrustPacket;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

class CancelEntrustListener implements DialogInterface.OnClickListener {

    final RepurchaseRenewalBase owner;

    CancelEntrustListener(RepurchaseRenewalBase owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
        BjhgCancelEntrustPacket bjhgcancelentrustpacket = new BjhgCancelEntrustPacket();
        bjhgcancelentrustpacket.setExchangeType(owner.tradeQuery.getInfoByParam("exchange_type"));
        bjhgcancelentrustpacket.setStockAccount(owner.tradeQuery.getInfoByParam("stock_account"));
        String s = owner.tradeQuery.getInfoByParam("serial_no");
        // When CommonUtils.isEmptyString reports serial_no empty, the row's entrust_no is sent as
        // the entrust number instead.
        if (CommonUtils.isEmptyString(s))
            s = owner.tradeQuery.getInfoByParam("entrust_no");
        bjhgcancelentrustpacket.setEntrustNo(s);
        TradeRequests.sendPacket(bjhgcancelentrustpacket, owner.handler);
    }
}
