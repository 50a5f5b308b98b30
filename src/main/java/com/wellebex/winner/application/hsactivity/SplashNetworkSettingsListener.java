package com.wellebex.winner.application.hsactivity;

import android.content.DialogInterface;
import android.content.Intent;

class SplashNetworkSettingsListener
  implements DialogInterface.OnClickListener
{
  final SplashActivity activity;

  SplashNetworkSettingsListener(SplashActivity paramSplashActivity)
  {
    this.activity = paramSplashActivity;
  }
  
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    if (paramInt == -1)
    {
      this.activity.cancelAndExit();
      Intent localIntent = new Intent("android.settings.WIRELESS_SETTINGS");
      

      this.activity.startActivity(localIntent);
    }
    else if (paramInt == -2)
    {
      paramDialogInterface.dismiss();
    }
    this.activity.finish();
  }
}
