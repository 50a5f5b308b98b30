/*
 * Shows the error text of a failed network reply as a short toast, in the context of the widget
 * behind the result handler. RegisterResultHandler posts it when a reply reports failure.
 */
package com.wellebex.winner.application.widget.register;

import android.widget.Toast;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

/**
 * Runnable to show error toast from network event.
 */
class ErrorToastRunnable implements Runnable {
    final RegisterResultHandler handler;
    final INetworkEvent event;

    ErrorToastRunnable(RegisterResultHandler resultHandler, INetworkEvent networkEvent) {
        handler = resultHandler;
        event = networkEvent;
    }

    public void run() {
        Toast.makeText(handler.owner.getContext(), event.getErrorInfo(), Toast.LENGTH_SHORT).show();
    }
}
