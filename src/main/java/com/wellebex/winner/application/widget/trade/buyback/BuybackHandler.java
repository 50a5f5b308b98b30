package com.wellebex.winner.application.widget.trade.buyback;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.common.busi.trade.offer_repurchase.BjhgCodeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.NetworkEventHandler;

/**
 * Network callback for BuybackOpenWidget that branches on the function id of each successful
 * response. A 7700 reply replaces the widget's codeQuery, stores a BjhgCodeQuery built from the
 * same body on the current account and refills the code spinner. A 7701 reply shows available
 * money, and 7702 follows a confirmed entrust. Other ids, and onFinished, do nothing.
 */
class BuybackHandler extends NetworkEventHandler {
    final BuybackOpenWidget widget;

    BuybackHandler(BuybackOpenWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onSuccess(Message message) {
        INetworkEvent event = (INetworkEvent) message.obj;
        if (7700 == event.getFunctionId()) {
            this.widget.codeQuery = new TradeQuery(event.getMessageBody());
            // codeQuery was already replaced on the line above; only a reply with answer data also
            // updates the account's BjhgCodeQuery and the spinner contents.
            if ((this.widget.codeQuery != null) && (this.widget.codeQuery.getAnsDataObj() != null)) {
                WinnerApplication.getInstance().getServiceManager().getCurrentAccount().setBjhgQuery(new BjhgCodeQuery(event.getMessageBody()));
                this.widget.loadCodes();
            }
        } else if (7701 == event.getFunctionId()) {
            TablePacket packet = new TablePacket(event.getMessageBody());
            this.widget.showEnableBalance(packet);
        } else if (7702 == event.getFunctionId()) {
            // Requests the code's available money again, then resets the spinner to the prompt. That
            // reset clears the inputs through CodeSelectListener.
            TradeRequests.queryExchangeStock(this.widget.codeQuery.getInfoByParam("stock_code")
                    , this.widget.codeQuery.getInfoByParam("exchange_type")
                    , this.widget.handler);
            // The success toast is posted to this handler as an EntrustSuccessToast rather than
            // shown inline.
            post(new EntrustSuccessToast(this));
            this.widget.codeSpinner.setSelection(0);
        }
    }
}
