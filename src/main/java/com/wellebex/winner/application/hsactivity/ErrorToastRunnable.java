/*
 * Reports a failed network event twice: it prints the function id and error text to standard
 * output, then shows the error text as a short toast. IndexNetworkHandler posts it on its own
 * Handler.
 */
package com.wellebex.winner.application.hsactivity;

import android.widget.Toast;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;

class ErrorToastRunnable implements Runnable {
	final IndexNetworkHandler handler;
	final INetworkEvent event;

	ErrorToastRunnable(IndexNetworkHandler handler, INetworkEvent event) {
		this.handler = handler;
		this.event = event;
	}

    public void run() {
        System.out.println(event.getFunctionId() + " "
                + event.getErrorInfo());
        // The toast needs a Context, which comes from the activity the handler belongs to.
        Toast.makeText(handler.activity, event.getErrorInfo(),
                Toast.LENGTH_SHORT).show();
    }
}
