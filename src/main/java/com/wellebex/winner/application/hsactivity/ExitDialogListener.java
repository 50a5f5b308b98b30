/*
 * Handles a splash-screen dialog: it always dismisses the dialog first, then the negative button
 * finishes the activity, the positive button restarts loading, and any other button only
 * dismisses.
 */
package com.wellebex.winner.application.hsactivity;

import android.content.DialogInterface;

class ExitDialogListener
  implements DialogInterface.OnClickListener
{
  final SplashActivity activity;

  ExitDialogListener(SplashActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    if (which == DialogInterface.BUTTON_NEGATIVE)
    {
      this.activity.finish();
    }
    else if (which == DialogInterface.BUTTON_POSITIVE)
    {
      this.activity.startLoading();
      return;
    }
  }
}
