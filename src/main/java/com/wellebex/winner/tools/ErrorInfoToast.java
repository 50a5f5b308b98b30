/*
 * Runnable that shows a network event's error info as a short toast, using the application
 * instance as context; NetworkEventHandler posts it to its own queue, so the toast appears when
 * that handler's thread runs it.
 */
package com.wellebex.winner.tools;

import android.widget.Toast;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;

class ErrorInfoToast implements Runnable {
    final NetworkEventHandler handler;
    final INetworkEvent event;
    
    ErrorInfoToast(NetworkEventHandler handler, INetworkEvent event) {
        this.handler = handler;
        this.event = event;
    }
    
    @Override
    public void run() {
        Toast.makeText(
                WinnerApplication.getInstance(),
                event.getErrorInfo(),
                Toast.LENGTH_SHORT)
                 .show();
    }
}
