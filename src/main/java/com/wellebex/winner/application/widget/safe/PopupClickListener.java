/*
 * Handles the two header buttons of the safety popup. Back returns to the main safety screen and
 * hides the back control, and close dismisses the popup window.
 */
package com.wellebex.winner.application.widget.safe;

import android.view.View;

import com.wellebex.stockwinner.zxzqhd.R;

class PopupClickListener implements View.OnClickListener
{
    final SafePopupView popup;

    PopupClickListener(SafePopupView safepopupview)
    {
        popup = safepopupview;
    }

    public void onClick(View view)
    {
        if (view.getId() == R.id.back)
        {
            popup.hideBackLayout();
            popup.setContent(popup.safeView, popup.context.getText(R.string.safe));
        } else
        if (view.getId() == R.id.close)
        {
            popup.popupWindow.dismiss();
            return;
        }
    }
}
