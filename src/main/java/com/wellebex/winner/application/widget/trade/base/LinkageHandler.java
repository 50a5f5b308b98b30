/*
 * Handles network replies for a code-entry linkage group, acting only on the reply whose event id
 * matches the group's validState, so older replies are dropped. A 217 reply with rows posts a
 * stock name update. An empty 217 reply with lastText set sends an ETF code info request instead.
 * A 6304 reply with rows posts a name task. An empty 6304 reply notifies the change listener and
 * posts an invalid-code toast.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCodeInfoQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.NetworkEventHandler;

class LinkageHandler extends NetworkEventHandler {
    final LinkageViewGroup owner;

    LinkageHandler(LinkageViewGroup linkageViewGroup) {
        this.owner = linkageViewGroup;
    }

    @Override // com.wellebex.winner.tools.NetworkEventHandler
    public void onFinished() {
    }

    @Override // com.wellebex.winner.tools.NetworkEventHandler
    public void onSuccess(Message msg) {
        INetworkEvent ne = (INetworkEvent) msg.obj;
        // validState holds the id returned by the latest request, so only that request's reply is
        // processed here.
        if (this.owner.validState == ne.getEventId()) {
            if (ne.getFunctionId() == 217) {
                MacsStockExQuery stockQry = new MacsStockExQuery(ne.getMessageBody());
                if (stockQry.getRowCount() >= 1) {
                    stockQry.setIndex(0);
                    final String market = stockQry.getExchangeType();
                    post(new StockNameUpdater(this, stockQry, market));
                } else if (stockQry.getRowCount() <= 0 && LinkageViewGroup.lastText != null) {
                    // Storing the new request's id makes its reply the only one accepted next.
                    this.owner.validState = TradeRequests.queryEtfCodeInfo((Handler) this.owner.validationHandler, (CharSequence) LinkageViewGroup.lastText);
                }
            } else if (ne.getFunctionId() == 6304) {
                EtfCodeInfoQuery etfCodeInfo = new EtfCodeInfoQuery(ne.getMessageBody());
                if (etfCodeInfo.getRowCount() >= 1) {
                    etfCodeInfo.setIndex(0);
                    final String name = etfCodeInfo.getExchangeType();
                    post(new LinkageStockNameTask(this, etfCodeInfo, name));
                } else if (etfCodeInfo.getRowCount() <= 0) {
                    this.owner.postChange(this.owner.changeListener);
                    post(new LinkageInvalidCodeToast(this));
                }
            }
        }
    }
}
