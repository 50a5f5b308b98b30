/*
 * Handles stock lookup replies for StockCodeInputView. A reply with return code 0 has its function
 * id and body wrapped in a StockExQueryTask and posted back onto this handler. Replies with any
 * other return code are dropped without notice.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

class StockQueryHandler extends Handler {
  final StockCodeInputView owner;

  StockQueryHandler(StockCodeInputView a) {
    owner = a;
  }
  
  public void handleMessage(Message msg) {
      super.handleMessage(msg);
      INetworkEvent msgEvent = (INetworkEvent) msg.obj;
      if (msgEvent.getReturnCode() == 0) {
          int functionId = msgEvent.getFunctionId();
          final byte[] buffer = msgEvent.getMessageBody();
          post(new StockExQueryTask(this, functionId, buffer));
      }
  }
}
