/*
 * Hands the SDK's after-authentication notice to the application's service manager, which it
 * reaches through the connect thread's splash activity.
 */
package com.wellebex.winner.application.hsactivity;

import com.wellebex.armo.sdk.common.config.DtkConfig;

class AuthListener
  implements DtkConfig.NetworkNotifyListener
{
  final ConnectThread connectThread;

  AuthListener(ConnectThread connectThread)
  {
    this.connectThread = connectThread;
  }
  
  public void afterAuthenticate()
  {
    this.connectThread.activity.app.getServiceManager().onAuthenticated();
  }
}
