/*
 * Applies the unread flag to the message dot; MessageQueryHandler posts it after each query reply.
 */
package com.wellebex.winner.application.widget.home;

import android.view.View;

class MessagePointUpdater implements Runnable {

    final MessageQueryHandler owner;

    MessagePointUpdater(MessageQueryHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // messagePoint is set here because the query that leads to this task is sent only after
        // initMenu assigned it.
        if (owner.homeWidget.hasNewMessage) {
            owner.homeWidget.messagePoint.setVisibility(View.VISIBLE);
        } else {
            owner.homeWidget.messagePoint.setVisibility(View.GONE);
        }
    }
}
