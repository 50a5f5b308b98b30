package com.wellebex.winner.application.hsactivity;

import com.wellebex.winner.application.base.WinnerApplication;

class FinishInitTask
  implements Runnable
{
  final SplashActivity activity;

  FinishInitTask(SplashActivity paramSplashActivity)
  {
    this.activity = paramSplashActivity;
  }
  
  public void run()
  {
    WinnerApplication.getInstance().markAllLoaded();
    this.activity.enterIndexIfReady();
  }
}
