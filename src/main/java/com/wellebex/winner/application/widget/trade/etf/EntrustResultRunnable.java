/*
 * Run through runOnUiThread2 once EtfSharePurchaseWidget.onNetworkEvent has filled resultMessage.
 * It shows that text in a dialog whose only button is handled by EntrustResultOkListener.
 */
package com.wellebex.winner.application.widget.trade.etf;

import android.app.AlertDialog;

import com.wellebex.stockwinner.zxzqhd.R;

class EntrustResultRunnable implements Runnable {
   final EtfSharePurchaseWidget owner;

   EntrustResultRunnable(EtfSharePurchaseWidget owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      (new AlertDialog.Builder(this.owner.context)).setTitle(R.string.trade_dialog_title).setNegativeButton("确定", new EntrustResultOkListener(this)).setIcon(android.R.drawable.ic_menu_agenda).setMessage(this.owner.resultMessage).show();
   }
}
