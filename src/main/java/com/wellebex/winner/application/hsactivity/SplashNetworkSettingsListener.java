package com.wellebex.winner.application.hsactivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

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
    if (paramInt == DialogInterface.BUTTON_POSITIVE)
    {
      this.activity.cancelAndExit();
      Intent localIntent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
      

      this.activity.startActivity(localIntent);
    }
    else if (paramInt == DialogInterface.BUTTON_NEGATIVE)
    {
      paramDialogInterface.dismiss();
    }
    this.activity.finish();
  }
}
