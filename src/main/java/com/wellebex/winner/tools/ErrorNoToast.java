/*
 * Runnable that shows a short toast whose text ErrorUtils looks up from a numeric error number,
 * using the application instance as context; NetworkEventHandler posts it for the error numbers
 * that it maps to fixed messages.
 */
package com.wellebex.winner.tools;

import android.widget.Toast;

import com.wellebex.armo.sdk.interfaces.error.ErrorUtils;
import com.wellebex.winner.application.base.WinnerApplication;

class ErrorNoToast implements Runnable {
    final NetworkEventHandler handler;
    final int errorNo;
    
    ErrorNoToast(NetworkEventHandler handler, int errorNo) {
        this.handler = handler;
        this.errorNo = errorNo;
    }
    
    @Override
    public void run() {
        Toast.makeText(
                WinnerApplication.getInstance(),
                ErrorUtils.getErrorInfoByNo(errorNo),
                Toast.LENGTH_SHORT)
                .show();
    }
}
