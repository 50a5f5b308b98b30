package com.wellebex.winner.application.hsactivity;

import android.content.DialogInterface;

class ExitDialogListener
  implements DialogInterface.OnClickListener
{
  final SplashActivity activity;

  ExitDialogListener(SplashActivity paramSplashActivity)
  {
    this.activity = paramSplashActivity;
  }
  
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    if (paramInt == DialogInterface.BUTTON_NEGATIVE)
    {
      this.activity.finish();
    }
    else if (paramInt == DialogInterface.BUTTON_POSITIVE)
    {
      this.activity.startLoading();
      return;
    }
  }
}
