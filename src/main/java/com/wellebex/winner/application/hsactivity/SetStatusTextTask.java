package com.wellebex.winner.application.hsactivity;

class SetStatusTextTask
  implements Runnable
{
  final SplashActivity activity;
  final String text;

  SetStatusTextTask(SplashActivity paramSplashActivity, String paramString)
  {
    this.activity = paramSplashActivity;
    this.text = paramString;
  }
  
  public void run()
  {
    this.activity.loadingText.setText(this.text);
  }
}
