package com.wellebex.winner.application.quote;

import static com.wellebex.winner.application.quote.AutoPushManager.busy;
import static com.wellebex.winner.application.quote.AutoPushManager.removeListener;
import static com.wellebex.winner.application.quote.AutoPushManager.scheduleUpdate;
import static com.wellebex.winner.application.quote.AutoPushManager.subscribedCodesByListener;

import com.wellebex.armo.quote.CodeInfo;

import java.util.Iterator;
import java.util.List;

final class UnsubscribeTask implements Runnable {
    final AutoPushListener listener;

    UnsubscribeTask(AutoPushListener _listener) {
        listener = _listener;
    }

    @Override
    public void run() {
        synchronized (busy) {
            busy = true;
            boolean changed = false;
            CodeInfo codeInfo;
            // Unknown listeners are ignored and schedule no update.
            if (subscribedCodesByListener.containsKey(listener)) {
                List<CodeInfo> codelist = subscribedCodesByListener.get(listener);
                if (codelist != null && codelist.size() != 0)
                    for (Iterator<CodeInfo> iterator = codelist.iterator(); iterator.hasNext();) {
                        codeInfo = iterator.next();
                        boolean shouldUnsubscribe = removeListener(codeInfo, listener);
                        // changed stays true once any code has been reported for removal.
                        if (!changed) changed = shouldUnsubscribe;
                    }

                // Removed even when its code list was null, so the listener stops receiving
                // packets.
                subscribedCodesByListener.remove(listener);

                // If every code is still shared with other listeners, the request stays unchanged.
                if (changed) {
                    scheduleUpdate();
                }
            }
            busy = false;
        }
    }
}
