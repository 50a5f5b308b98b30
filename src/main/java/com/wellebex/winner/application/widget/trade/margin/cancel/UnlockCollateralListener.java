/*
 * Negative button handler for the direct-mode failure dialog in CollateralSubmitDialogView. A
 * click only calls the owner's unfreeze, and it keeps no state.
 */
package com.wellebex.winner.application.widget.trade.margin.cancel;

import android.content.DialogInterface;

class UnlockCollateralListener implements DialogInterface.OnClickListener {
  final CollateralSubmitDialogView owner;

  UnlockCollateralListener(final CollateralSubmitDialogView widget) {
    this.owner = widget;
  }

  @Override
  public void onClick(final DialogInterface dialog, final int which) {
    this.owner.unfreeze();
  }
}
