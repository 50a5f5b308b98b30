/*
 * Dialog button handler for the collateral submit success dialog. A click resets the owner's form
 * and dispatches, through the owner's dispatchEvent, a type 7 MessageHolder wrapping a new empty
 * Message. It keeps no state, so each click repeats both steps.
 */
package com.wellebex.winner.application.widget.trade.margin.cancel;

import android.content.DialogInterface;
import android.os.Message;

import com.wellebex.winner.message.MessageHolder;

class ConfirmSubmitListener implements DialogInterface.OnClickListener {
  final CollateralSubmitDialogView owner;

  ConfirmSubmitListener(final CollateralSubmitDialogView widget) {
    this.owner = widget;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    this.owner.onResetClick();
    final Message msg = new Message();
    final MessageHolder mh = new MessageHolder(7, msg);
    this.owner.dispatchEvent(mh);
  }
}
