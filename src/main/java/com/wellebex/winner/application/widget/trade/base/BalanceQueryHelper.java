/*
 * Sends a stock entrust query built from the owning StockCodeInputView's code, account,
 * isAuthorized flag and exchangeType. The reply goes to a BalanceHandler, which writes the result
 * into amountView.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.widget.TextView;

import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.NetworkEventHandler;

public class BalanceQueryHelper {
  NetworkEventHandler listener;
  final StockCodeInputView owner;
  TextView amountView;

  protected BalanceQueryHelper(StockCodeInputView owner) {
    this.owner = owner;
    // One handler is created per helper and reused by every call to query.
    listener = new BalanceHandler(this);
  }

  public void query() {
    TradeRequests.queryStockEntrust(listener, owner.getCodeText(), owner
        .getStockAccount(), owner.isAuthorized, owner.exchangeType);
  }

  public void setAmountView(TextView amountView) {
    this.amountView = amountView;
  }
}
