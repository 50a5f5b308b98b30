/*
 * Main-thread handler for network replies. It ignores any message whose obj is not an
 * INetworkEvent. It keeps function 5006 replies as the application's lastQuoteEvent and logs their
 * market count; function 300 replies go to the data manager.
 */
package com.wellebex.winner.application.base;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.sdk.common.busi.quote.QuoteSimpleInitPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.tools.LogUtils;

import java.util.List;

class NetworkEventHandler extends Handler
{
  final WinnerApplication application;

  NetworkEventHandler(WinnerApplication winnerApplication)
  {
    this.application = winnerApplication;
  }

  public void handleMessage(Message msg)
  {
    if (msg.obj == null)
      return;
    if (!(msg.obj instanceof INetworkEvent))
      return;
    INetworkEvent event = (INetworkEvent)msg.obj;
    if (event.getFunctionId() == 5006)
    {
      this.application.lastQuoteEvent = event;
      QuoteSimpleInitPacket packet = new QuoteSimpleInitPacket(event.getMessageBody());
      List markets = packet.getSecuMarketList();
      if (markets != null)
        LogUtils.info("初始化 市场数量", markets.size() + "");
      else
        LogUtils.info("初始化 市场数量", "null");

    }

      if (event.getFunctionId() == 300)
        this.application.dataManager.onNetworkEvent(event);
  }
}
