/*
 * Network callback for BankBalanceWidget: successful replies go to the widget's own
 * dispatchMessage, while failure events whose function id is 501 or 1012 show an alert with the
 * widget's serialNo instead of the usual error handling.
 */
package com.wellebex.winner.application.widget.trade.bank;

import android.app.AlertDialog;
import android.os.Message;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.tools.NetworkEventHandler;

class BalanceHandler extends NetworkEventHandler {
    final BankBalanceWidget outer;

    BalanceHandler(BankBalanceWidget outer){
        this.outer = outer;
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onSuccess(Message msg) {
        this.outer.dispatchMessage(msg);
    }

    @Override
    public void dispatchNetworkError(INetworkEvent event) {
        int errorNo = event.getFunctionId();
        // A failed bank flow query still means the request itself was sent
        if (errorNo == 501 || errorNo == 1012) {
            String msg = "委托已发送成功，流水号：" + this.outer.serialNo + "，请查询流水！";
            new AlertDialog.Builder(this.outer.context).setIcon(android.R.drawable.ic_dialog_alert).setNegativeButton("关闭", null).setTitle("余额查询").setMessage(msg).show();
        } else {
            // Any other function id falls back to the default NetworkEventHandler error handling.
            super.dispatchNetworkError(event);
        }
    }

}
