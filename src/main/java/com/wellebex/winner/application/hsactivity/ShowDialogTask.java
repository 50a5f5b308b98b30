package com.wellebex.winner.application.hsactivity;

import android.app.AlertDialog;

class ShowDialogTask
  implements Runnable
{
  final SplashActivity activity;
  final AlertDialog.Builder builder;

  ShowDialogTask(SplashActivity paramSplashActivity, AlertDialog.Builder paramBuilder)
  {
    this.activity = paramSplashActivity;
    this.builder = paramBuilder;
  }
  
  public void run()
  {
    this.builder.show();
  }
}
