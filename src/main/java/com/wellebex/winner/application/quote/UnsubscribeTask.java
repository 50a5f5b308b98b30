/*
 * Executor task that detaches a listener from every code it held and drops its entry; a listener
 * that is not registered is ignored. A delayed resend is scheduled only if some code lost its last
 * listener, so otherwise the subscription request stays as it is.
 */
package com.wellebex.winner.application.quote;

import static com.wellebex.winner.application.quote.AutoPushManager.busy;
import static com.wellebex.winner.application.quote.AutoPushManager.removeListener;
import static com.wellebex.winner.application.quote.AutoPushManager.scheduleUpdate;
import static com.wellebex.winner.application.quote.AutoPushManager.subscribedCodesByListener;

final class UnsubscribeTask implements Runnable {
    final AutoPushListener listener;

    UnsubscribeTask(AutoPushListener _listener) {
        listener = _listener;
    }

    @Override
    public void run() {
        synchronized (busy) {
            busy = true;
            if (subscribedCodesByListener.containsKey(listener)) {
                // changed is true once any code has been reported for removal.
                boolean changed = removeListener(subscribedCodesByListener.get(listener), listener);

                // Removed only after its code list has been read and detached above.
                subscribedCodesByListener.remove(listener);

                if (changed) {
                    scheduleUpdate();
                }
            }
            busy = false;
        }
    }
}
