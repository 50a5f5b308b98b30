/*
 * Shows a dialog from an AlertDialog builder that is already set up, when the runnable is run, so
 * it can be posted to a handler.
 */
package com.wellebex.winner.application.hsactivity;

import android.app.AlertDialog;

class ShowDialogTask
  implements Runnable
{
  final SplashActivity activity;
  final AlertDialog.Builder builder;

  ShowDialogTask(SplashActivity activity, AlertDialog.Builder builder)
  {
    this.activity = activity;
    this.builder = builder;
  }
  
  public void run()
  {
    this.builder.show();
  }
}
