/*
 * Close-button handler that dismisses the notice popup, which initPopup creates before attaching
 * it.
 */
package com.wellebex.winner.application.base;

import android.view.View;

class NoticeCloseListener
  implements View.OnClickListener
{
  final HomeNoticeManager manager;

  NoticeCloseListener(HomeNoticeManager homeNoticeManager)
  {
    this.manager = homeNoticeManager;
  }

  public void onClick(View v)
  {
    this.manager.popupWindow.dismiss();
  }
}
