/*
 * Applies the notice check box. In extended mode it writes the common notice setting as "true" or
 * "false". In simple mode, ticking it marks the current notice key false so the notice is not
 * shown again, and unticking it sets the key back to true.
 */
package com.wellebex.winner.application.base;

import android.widget.CompoundButton;

class NoticeCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  final HomeNoticeManager manager;

  NoticeCheckListener(HomeNoticeManager homeNoticeManager)
  {
    this.manager = homeNoticeManager;
  }

  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    if (this.manager.useExtendedNotice)
    {
      if (isChecked)
        WinnerApplication.getInstance().getSettings().setConfig("is_common_notice_switch_open", "true");
      else
        WinnerApplication.getInstance().getSettings().setConfig("is_common_notice_switch_open", "false");
    }
    else if (isChecked)
      this.manager.noticeStates.put(this.manager.noticeKey, Boolean.valueOf(false));
    else
      this.manager.noticeStates.put(this.manager.noticeKey, Boolean.valueOf(true));
  }
}
