/*
 * Moves the splash progress bar on by one step each run and, while initPending is set, posts
 * loadTimeoutTask again after 100 ms.
 */
package com.wellebex.winner.application.hsactivity;

class ProgressTickTask
  implements Runnable
{
  final SplashActivity activity;

  ProgressTickTask(SplashActivity activity)
  {
    this.activity = activity;
  }
  
  public void run()
  {
    // wrap the progress bar around before it fills up
    if (this.activity.progressBar.getProgress() >= 99) {
      // For example, at 99 the bar is set to 1 and then raised to 2, so it cycles through 2 to 99.
      this.activity.progressBar.setProgress(1);
    }
    this.activity.progressBar.incrementProgressBy(1);
    if (this.activity.initPending) {
      this.activity.handler.postDelayed(this.activity.loadTimeoutTask, 100L);
    }
  }
}
