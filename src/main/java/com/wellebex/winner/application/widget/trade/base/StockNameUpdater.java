/*
 * Shows the stock name from a code lookup on the linkage group and decides the next step from the
 * result.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.os.Handler;

import com.wellebex.armo.sdk.common.busi.macs.MacsStockExQuery;
import com.wellebex.winner.net.TradeRequests;

class StockNameUpdater implements Runnable {
    final String exchangeType;
    final LinkageHandler owner;
    final MacsStockExQuery stockQuery;

    StockNameUpdater(LinkageHandler linkageHandler, MacsStockExQuery macsStockExQuery, String str) {
        this.owner = linkageHandler;
        this.stockQuery = macsStockExQuery;
        this.exchangeType = str;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.owner.nameText.setText(this.stockQuery.getStockName());
        // Both name and exchange type must be non-blank for the result to reach the change
        // listener. Otherwise, if lastText is set, an ETF code request is sent and its id becomes
        // the accepted validState.
        if (this.stockQuery.getStockName().trim().length() > 0 && this.exchangeType.trim().length() > 0) {
            if (this.owner.owner.changeListener != null) {
                this.owner.owner.changeListener.onMacsResult(this.stockQuery);
            }
        } else if (LinkageViewGroup.lastText != null) {
            this.owner.owner.validState = TradeRequests.queryEtfCode((CharSequence) LinkageViewGroup.lastText, (Handler) this.owner.owner.validationHandler);
        }
    }
}
