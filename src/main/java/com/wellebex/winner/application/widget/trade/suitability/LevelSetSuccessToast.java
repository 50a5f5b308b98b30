/*
 * Shows a short toast saying the risk level was set successfully, using the page context it
 * reaches through the handler.
 */
package com.wellebex.winner.application.widget.trade.suitability;

import android.widget.Toast;

class LevelSetSuccessToast implements Runnable {

    final SuitableResultHandler handler;

    LevelSetSuccessToast(SuitableResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        Toast.makeText(handler.page.context, "风险等级设置成功！", Toast.LENGTH_SHORT)
                .show();
    }
}
