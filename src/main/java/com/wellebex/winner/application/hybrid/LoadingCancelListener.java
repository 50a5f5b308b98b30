/*
 * When the loading dialog is cancelled, this clears the dialog reference that the task's plugin
 * holds, so later code finds none.
 */
package com.wellebex.winner.application.hybrid;

import android.content.DialogInterface;

class LoadingCancelListener
  implements DialogInterface.OnCancelListener
{
  final ShowLoadingTask task;

  LoadingCancelListener(ShowLoadingTask paramShowLoadingTask)
  {
    this.task = paramShowLoadingTask;
  }
  
  public void onCancel(DialogInterface paramDialogInterface)
  {
    this.task.plugin.progressDialog = null;
  }
}
