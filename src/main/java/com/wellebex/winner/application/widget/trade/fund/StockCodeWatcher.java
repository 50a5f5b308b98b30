/*
 * Sends a fund code query, answered to the fund widget's handler, whenever an edit leaves the code
 * field at six characters after trimming.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellebex.winner.net.TradeRequests;

class StockCodeWatcher implements TextWatcher {
    final FundExchangeWidget owner;
    StockCodeWatcher(FundExchangeWidget owner) {
        this.owner = owner;
    }
    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString();
        // The untrimmed text is sent: for example, ' 123456' qualifies, while five or seven
        // characters send nothing.
        if (null != str && 6 == str.trim().length()) {
            TradeRequests.queryFundCode(str, owner.handler,
                    true);

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
