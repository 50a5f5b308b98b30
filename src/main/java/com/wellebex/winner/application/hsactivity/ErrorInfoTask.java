/*
 * Shows a failed network event's error text as a toast; MessageHandler posts it to itself whenever
 * a reply has a non-zero return code.
 */
package com.wellebex.winner.application.hsactivity;

import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.tools.CommonUtils;

class ErrorInfoTask
  implements Runnable
{
  final MessageHandler handler;
  final INetworkEvent event;

  ErrorInfoTask(MessageHandler handler, INetworkEvent event)
  {
    this.handler = handler;
    this.event = event;
  }
  
  public void run()
  {
    CommonUtils.showToast((WinnerApplication)this.handler.activity.getApplicationContext(), this.event.getErrorInfo());
  }
}
