package com.wellebex.winner.application.hsactivity;

import android.app.AlertDialog;

class ShowUpdateDialogTask
  implements Runnable
{
  final SplashActivity activity;
  final AlertDialog.Builder builder;

  ShowUpdateDialogTask(SplashActivity paramSplashActivity, AlertDialog.Builder paramBuilder)
  {
    this.activity = paramSplashActivity;
    this.builder = paramBuilder;
  }
  
  public void run()
  {
    this.builder.show();
  }
}
