/*
 * Button of the dialog EntrustResultRunnable shows after a successful entrust. It clears the
 * EtfSharePurchaseWidget form through onResetClick, then posts a MessageHolder with id 7 and an
 * empty Message to the widget.
 */
package com.wellebex.winner.application.widget.trade.etf;

import android.content.DialogInterface;
import android.os.Message;

import com.wellebex.winner.message.MessageHolder;

class EntrustResultOkListener implements DialogInterface.OnClickListener {
   final EntrustResultRunnable owner;

   EntrustResultOkListener(EntrustResultRunnable owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      EtfSharePurchaseWidget widget = this.owner.owner;
      widget.onResetClick();
      widget = this.owner.owner;
      MessageHolder holder = new MessageHolder(7, new Message());
      widget.postMessage(holder);
   }
}
