/*
 * Runs on the autopush handler thread after the delay: it snapshots the codes in listenersByCode
 * and, only when updateSubscribedCodes reports a change, formats them into a string and sends it
 * with networkListener, so responses arrive through PushNetworkListener.
 */
package com.wellebex.winner.application.quote;

import static com.wellebex.winner.application.quote.AutoPushManager.handler;
import static com.wellebex.winner.application.quote.AutoPushManager.listenersByCode;
import static com.wellebex.winner.application.quote.AutoPushManager.networkListener;
import static com.wellebex.winner.application.quote.AutoPushManager.subscribedCodes;
import static com.wellebex.winner.application.quote.AutoPushManager.updateSubscribedCodes;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.quote.util.MarketCovertUtils;
import com.wellebex.winner.net.NetworkSession;

final class SendSubscriptionTask implements Runnable {

    /**
     * 发送订阅代码任务 1、比较当前订阅的代码和要订阅的代码 2、如果不同，则调用sendRequest()发送新的订阅代码
     */
    @Override
    public void run() {
        // toArray with a zero-length array yields a new array sized to the key set; an empty set
        // gives length 0.
        if (updateSubscribedCodes(listenersByCode.keySet().toArray(new CodeInfo[0]))) {
            String codeStr = MarketCovertUtils.codeInfosToStr(subscribedCodes);
            NetworkSession.sendRequest(networkListener, codeStr, handler);
        }
    }

}
