/*
 * Shows a short toast in the owner widget's context saying the referrer information could not be
 * sent. RegisterResultHandler posts it when a function 51206 reply carries a nonzero error number.
 */
package com.wellebex.winner.application.widget.register;

import android.widget.Toast;

/**
 * Runnable shown when recommendation submission fails.
 */
class RecommendFailRunnable implements Runnable {
    final RegisterResultHandler handler;

    RecommendFailRunnable(RegisterResultHandler resultHandler) {
        handler = resultHandler;
    }

    public void run() {
        Toast.makeText(handler.owner.getContext(), "推荐人信息发送失败！", Toast.LENGTH_SHORT).show();
    }
}
