/*
 * Runs on the autopush handler thread: if codes are currently subscribed, it forgets them and
 * sends subscribeQuoteInit with null; otherwise it does nothing.
 */
package com.wellebex.winner.application.quote;

import static com.wellebex.winner.application.quote.AutoPushManager.subscribedCodes;

import com.wellebex.winner.net.TradeRequests;

final class ClearCodesTask implements Runnable {
    /**
     * 清空订阅代码任务 1、如果当前订阅的代码不为空且个数不为0， 2、调用subscribeQuoteInit() 将订阅的代码清空
     */
    @Override
    public void run() {
        if (subscribedCodes != null && subscribedCodes.length != 0) {
            subscribedCodes = null;
            TradeRequests.subscribeQuoteInit(null);
        }
    }
}
