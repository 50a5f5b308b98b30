/*
 * Decides where the splash screen goes once start-up is done. If isRegForbidden is true or the
 * settings report the user registered, it starts the message service, opens the home page and
 * finishes the splash activity. Otherwise it shows the activation dialog and the splash screen
 * stays open.
 */
package com.wellebex.winner.application.hsactivity;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.application.widget.message.MessageCenter;

class NavigateTask
  implements Runnable
{
  final SplashActivity activity;
  final WinnerApplication application;

  NavigateTask(SplashActivity activity, WinnerApplication application)
  {
    this.activity = activity;
    this.application = application;
  }
  
  public void run()
  {
    if (this.activity.isRegForbidden())
    {
      MessageCenter.startMessageService(this.activity, this.activity.handler);
      this.activity.showMessage("启动主页...");
      this.activity.navigateToIndex();
      this.activity.finish();
      return;
    }
    if (this.application.getSettings().isRegistered())
    {
      MessageCenter.startMessageService(this.activity, this.activity.handler);
      this.activity.showMessage("启动主页...");
      this.activity.navigateToIndex();
      this.activity.finish();
      return;
    }
    this.activity.showMessage("启动注册页面...");
    this.activity.showActivationDialog();
  }
}
