/*
 * Repeating poll run on the service's handler: each run sends one query when an account name is
 * set, then posts itself again after POLL_INTERVAL.
 */
package com.wellebex.winner.service;

import com.wellebex.winner.net.TradeRequests;
import com.wellebex.winner.tools.CommonUtils;

class MessagePollTask implements Runnable {
    final HsMessageService service;

    MessagePollTask(HsMessageService service) {
        this.service = service;
    }

    @Override
    public void run() {
        String account = CommonUtils.getAccountName();
        if (account != null && account.length() > 0) {
            TradeRequests.queryUnreadMsgs(account, 1, 1, service.handler);
        }
        // Re-posted whether or not a query went out, so polling keeps going while no account is
        // set and sends again once one is.
        service.handler.postDelayed(this, HsMessageService.POLL_INTERVAL);
    }
}
