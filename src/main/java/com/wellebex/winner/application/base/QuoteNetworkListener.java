/*
 * Sends pushed real-time quote replies to the AutoPushListener entries in
 * WinnerApplication.quoteListeners. A listener receives the reply as Message.obj through its own
 * handler, but only if it has a handler and one of its codes matches.
 */
package com.wellebex.winner.application.base;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.armo.sdk.interfaces.net.NetworkListener;
import com.wellebex.winner.application.quote.AutoPushListener;

import java.util.Iterator;
import java.util.List;

final class QuoteNetworkListener extends NetworkListener
{
  // Forwards a pushed quote to every listener that watches one of its codes.
  public void onNetResponse(INetworkEvent response)
  {
    Iterator iterator = WinnerApplication.quoteListeners.iterator();
    while (iterator.hasNext())
    {
      AutoPushListener listener = (AutoPushListener)iterator.next();

      Handler handler = listener.getHandler();
      if (handler != null) {
        // A fresh packet is parsed from the same body for each listener, so a code set for one
        // listener does not carry over to the next.
        QuoteRtdAutoPacket pkt = new QuoteRtdAutoPacket(response.getMessageBody());
        boolean pushedSame = false;
        List codeinfos = listener.getCodeInfos();
        if (codeinfos != null)
        {
          for (int idx = 0; idx < codeinfos.size(); idx++)
          {
            // Stops at the first code the packet accepts. Listeners with no code list, or with no
            // matching code, get nothing.
            pushedSame = pkt.setAnsCodeInfo((CodeInfo)codeinfos.get(idx));
            if (pushedSame) {
              break;
            }
          }
        }
        if (pushedSame)
        {
          Message msg = handler.obtainMessage();
          msg.obj = response;
          handler.sendMessage(msg);
        }
      }
    }
  }
}
