/*
 * Handles the splash screen's network dialog. The positive button cancels the start-up and opens
 * wireless settings, and the negative one dismisses the dialog. Any button, whichever it is, then
 * finishes the splash activity.
 */
package com.wellebex.winner.application.hsactivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class SplashNetworkSettingsListener
  implements DialogInterface.OnClickListener
{
  final SplashActivity activity;

  SplashNetworkSettingsListener(SplashActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(DialogInterface dialog, int which)
  {
    if (which == DialogInterface.BUTTON_POSITIVE)
    {
      this.activity.cancelAndExit();
      this.activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
    else if (which == DialogInterface.BUTTON_NEGATIVE)
    {
      dialog.dismiss();
    }
    this.activity.finish();
  }
}
