/*
 * Callback for the subscription-code group of EtfSharePurchaseWidget. It stores the chosen ETF
 * query in selectedEtfQuery and ignores clears, so clearing the field keeps the previous
 * selection.
 */
package com.wellebex.winner.application.widget.trade.etf;

import com.wellebex.armo.sdk.common.busi.trade.etf.EtfCodeInfoQuery;
import com.wellebex.winner.application.widget.trade.base.OfflineQueryCallback;

class EtfCodeSelectionCallback implements OfflineQueryCallback {
    final EtfSharePurchaseWidget owner;

    EtfCodeSelectionCallback(EtfSharePurchaseWidget owner) {
        this.owner = owner;
    }

    @Override
    public void onClear() {
    }

    @Override
    public void onEtfResult(EtfCodeInfoQuery etfCode) {
        this.owner.selectedEtfQuery = etfCode;
    }
}
