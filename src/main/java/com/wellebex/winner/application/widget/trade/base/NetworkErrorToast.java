/*
 * Runnable that shows the error text carried by a network event as a short toast. The toast is
 * created on the application-wide context rather than on the input view's context.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.widget.Toast;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;

class NetworkErrorToast implements Runnable {
  final StockCodeInputView owner;
  final INetworkEvent event;
  NetworkErrorToast(StockCodeInputView owner, INetworkEvent event) {
    this.owner = owner;
    this.event = event;
  }
  public void run() {
    Toast.makeText(WinnerApplication.getInstance(), event.getErrorInfo(),
        Toast.LENGTH_SHORT).show();
  }
}
