/*
 * Handles network replies for the balance lookup. A reply with function id 403 is wrapped in a
 * TradeQuery set to index 0, and a BalanceUpdateTask is posted through this handler's post so the
 * amount label is updated there. Replies with other ids are ignored.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.os.Message;

import com.wellebex.armo.sdk.common.busi.trade.TradeQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.tools.NetworkEventHandler;

class BalanceHandler extends NetworkEventHandler {
  final BalanceQueryHelper owner;

  BalanceHandler (BalanceQueryHelper owner) {
    this.owner = owner;
  }

  @Override
  public void onSuccess(Message msg) {
    INetworkEvent networkEvent = (INetworkEvent) msg.obj;
    int functionId = networkEvent.getFunctionId();

    if (functionId == 403) {
      TradeQuery query = new TradeQuery(networkEvent
          .getMessageBody());
      query.setIndex(0);
      post(new BalanceUpdateTask(this, query));
    }
  }

  @Override
  public void onFinished() {
  }
}
