/*
 * Handler that takes the client_risklevel string from each message's data bundle and passes it to
 * the fund widget; a missing key passes null.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.os.Handler;
import android.os.Message;

class RiskLevelHandler extends Handler {
    final FundExchangeWidget owner;
    RiskLevelHandler(FundExchangeWidget owner) {
        this.owner = owner;
    }
    @Override
    public void handleMessage(Message msg) {
        final String str = (String) msg.getData().get("client_risklevel");
        owner.setRiskLevelAndControlPermittance(str);
    }
}
