/*
 * Shows an update dialog from a prepared AlertDialog builder when run; builder.show both creates
 * and displays the dialog.
 */
package com.wellebex.winner.application.hsactivity;

import android.app.AlertDialog;

class ShowUpdateDialogTask
  implements Runnable
{
  final SplashActivity activity;
  final AlertDialog.Builder builder;

  ShowUpdateDialogTask(SplashActivity activity, AlertDialog.Builder builder)
  {
    this.activity = activity;
    this.builder = builder;
  }
  
  public void run()
  {
    this.builder.show();
  }
}
