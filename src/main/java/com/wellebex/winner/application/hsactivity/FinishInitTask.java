/*
 * Marks every start-up load as done and then asks the splash activity to enter the home page if it
 * is ready.
 */
package com.wellebex.winner.application.hsactivity;

import com.wellebex.winner.application.base.WinnerApplication;

class FinishInitTask
  implements Runnable
{
  final SplashActivity activity;

  FinishInitTask(SplashActivity activity)
  {
    this.activity = activity;
  }
  
  public void run()
  {
    WinnerApplication.getInstance().markAllLoaded();
    this.activity.enterIndexIfReady();
  }
}
