/*
 * Creates and shows the plugin's indeterminate, cancelable loading dialog and stores it in the
 * plugin's field, so that page-finished can dismiss it later.
 */
package com.wellebex.winner.application.hybrid;

import android.app.ProgressDialog;

class ShowLoadingTask
  implements Runnable
{
  final LoadingPlugin plugin;

  ShowLoadingTask(LoadingPlugin paramLoadingPlugin)
  {
    this.plugin = paramLoadingPlugin;
  }
  
  public void run()
  {
    this.plugin.progressDialog = ProgressDialog.show(this.plugin.hybrid.getActivity(), "", "页面加载中，请稍候...", true, true, new LoadingCancelListener(this));
  }
}
