/*
 * Dismiss callback for LockWidget that discards the held message, so closing the popup keeps a
 * later unlock from replaying it.
 */
package com.wellebex.winner.application.widget.trade;

import com.wellebex.winner.application.widget.base.DismissCallback;

class LockWidgetCloseListener implements DismissCallback {
    final LockWidget owner;

    LockWidgetCloseListener(LockWidget widget) {
        super();
        owner = widget;
    }

    @Override
    public void onDismissed() {
        owner.pendingMessage = null;
    }
}
