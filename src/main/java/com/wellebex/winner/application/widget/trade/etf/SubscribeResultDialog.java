/*
 * Runnable that FundSubscribeWidget posts to the UI thread to show its trade result.
 * owner.resultMessage is read when run executes, and the single button runs
 * SubscribeResultClickListener.
 */
package com.wellebex.winner.application.widget.trade.etf;

import android.app.AlertDialog;

import com.wellebex.stockwinner.zxzqhd.R;

// 结果对话框action
class SubscribeResultDialog implements Runnable {
    final FundSubscribeWidget owner;

    SubscribeResultDialog(FundSubscribeWidget owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(owner.context).setTitle(R.string.trade_dialog_title)
                .setNegativeButton("确定", new SubscribeResultClickListener(this))
                .setIcon(android.R.drawable.ic_menu_agenda).setMessage(
                        owner.resultMessage).show();
    }
}
