/*
 * Runs the splash screen's start-up sequence on its own thread. It picks the site to use, and on
 * first run it falls back to the default site and saves it. It connects over TCP or another
 * transport and stops with the connect-fail dialog if that fails. On success it starts a 15-second
 * init fallback and sends the registration, quote-init and my-stocks requests. The auth listener
 * is set before connecting so an authentication during the connect reaches the service manager.
 */
package com.wellebex.winner.application.hsactivity;

import com.wellebex.armo.sdk.common.config.DtkConfig;
import com.wellebex.winner.net.NetworkSession;
import com.wellebex.winner.tools.SessionManager;

class ConnectThread
    extends Thread
{
  final SplashActivity activity;

  ConnectThread(SplashActivity activity)
  {
    this.activity = activity;
  }
  
  public void run()
  {
    this.activity.showMessage("连接服务器");
    
    this.activity.handler.postDelayed(this.activity.loadTimeoutTask, 100L);
    
    String str = this.activity.app.getSettings().getSetting("site_current");
    if (str == null)
    {
      str = SessionManager.getInstance().getDefaultSite();
      this.activity.app.getSettings().putSetting("site_current", str);
    }
    // 1 selects TCP, 0 any other transport
    int i = this.activity.app.getSettings().getSetting("network_type").equals("tcp") ? 1 : 0;
    

    DtkConfig.getInstance().setNetworkNotifyListener(new AuthListener(this));
    if (!NetworkSession.connect(str, i))
    {
      this.activity.showMessage("连接服务器失败!");
      this.activity.showConnectFailDialog();
      return;
    }
    this.activity.showMessage("启动中...");
    this.activity.handler.postDelayed(this.activity.loadTimeoutTask, 100L);
    // enters the home page even if some start-up reply never comes
    this.activity.handler.postDelayed(this.activity.initTimeoutTask, 15000L);
    
    this.activity.registerOrActivate();
    

    // The activity's handler is given to the data manager before the queries below go out, so
    // their replies have somewhere to arrive.
    this.activity.app.getDataManager().setHandler(this.activity.handler);
    
    this.activity.checkQuoteInit();
    this.activity.queryMyStocks();
  }
}
