/*
 * A Runnable that runs on mainHandler's thread and passes one queued event to
 * WinnerApplication.dispatchEvent. EventDispatchLoop creates it and passes itself as the loop.
 */
package com.wellebex.winner.application.base;

import com.wellebex.winner.message.MessageHolder;

class EventDispatchTask
  implements Runnable
{
  final EventDispatchLoop loop;
  final MessageHolder event;

  EventDispatchTask(EventDispatchLoop loop, MessageHolder event)
  {
    this.loop = loop;
    this.event = event;
  }

  public void run()
  {
    WinnerApplication.dispatchEvent(this.event);
  }
}
