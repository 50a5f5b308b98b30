/*
 * Delivers one network event to every registered listener as a parsed quote packet, running on the
 * executor thread. Only function id 101 is handled, and the event is dropped if busy is true when
 * the task runs, so a packet arriving during a map edit is lost rather than delayed.
 */
package com.wellebex.winner.application.quote;

import static com.wellebex.winner.application.quote.AutoPushManager.busy;
import static com.wellebex.winner.application.quote.AutoPushManager.subscribedCodesByListener;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

import java.util.Iterator;

class PacketDispatchTask implements Runnable {
    INetworkEvent event;

    public PacketDispatchTask() {

    }

    public PacketDispatchTask(INetworkEvent _event) {
        event = _event;
    }

    @Override
    public void run() {
        synchronized (busy) {
            // 101 为自动推送行情的功能号
            if (!busy && event.getFunctionId() == 101) {
                QuoteRtdAutoPacket packet = new QuoteRtdAutoPacket(event.getMessageBody());
                // Walks the keys of subscribedCodesByListener, so each listener gets the same
                // packet object once, including one whose stored code list is null.
                for (Iterator<AutoPushListener> iterator = subscribedCodesByListener.keySet().iterator(); iterator.hasNext();) {
                    AutoPushListener listener = iterator.next();
                    listener.onPacket(packet);
                }
            }
        }
    }

}
