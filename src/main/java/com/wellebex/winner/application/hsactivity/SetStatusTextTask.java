/*
 * Sets the splash screen's loading label to the text given at construction, when the runnable is
 * run.
 */
package com.wellebex.winner.application.hsactivity;

class SetStatusTextTask
  implements Runnable
{
  final SplashActivity activity;
  final String text;

  SetStatusTextTask(SplashActivity activity, String text)
  {
    this.activity = activity;
    this.text = text;
  }
  
  public void run()
  {
    this.activity.loadingText.setText(this.text);
  }
}
