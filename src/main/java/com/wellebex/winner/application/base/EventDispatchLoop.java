/*
 * Runs forever on a background thread and moves queued events to the main thread. Each pass checks
 * the shared queue, takes one event under the list's lock, and posts it to
 * WinnerApplication.mainHandler as an EventDispatchTask.
 */
package com.wellebex.winner.application.base;

import com.wellebex.winner.message.MessageHolder;

final class EventDispatchLoop
  implements Runnable
{
  public void run()
  {
    while (true)
    {
      if (WinnerApplication.pendingEvents.size() > 0)
      {
        MessageHolder event;
        synchronized (WinnerApplication.pendingEvents)
        {
          event = (MessageHolder)WinnerApplication.pendingEvents.poll();
        }
        if (event == null)
        {
          try
          {
            WinnerApplication.dispatchThread.wait();
          }
          catch (InterruptedException e)
          {
            e.printStackTrace();
          }
          continue;
        }
        else
        {
          WinnerApplication.mainHandler.post(new EventDispatchTask(this, event));
        }
      }
      try
      {
        // The 20 ms pause follows every pass, so at most one event is handed over per pass, which
        // is roughly 50 per second.
        Thread.sleep(20L);
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
    }
  }
}
