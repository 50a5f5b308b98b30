/*
 * Touch listener for the safety popup. It reports a touch as handled when the touch's raw screen
 * coordinates fall outside a rectangle built from the popup's centerX, centerY, width and height
 * fields.
 */
package com.wellebex.winner.application.widget.safe;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

class PopupOutsideTouchListener implements View.OnTouchListener
{
    final SafePopupView popup;

    PopupOutsideTouchListener(SafePopupView safepopupview)
    {
        popup = safepopupview;
    }

    public boolean onTouch(View view, MotionEvent motionevent)
    {
        // Consume touches that fall outside the popup's bounds
        Rect rect = new Rect();
        rect.left = popup.centerX;
        rect.top = popup.centerY;
        rect.bottom = popup.centerY + popup.height;
        rect.right = popup.centerX + popup.width;
        return !rect.contains((int)motionevent.getRawX(), (int)motionevent.getRawY());
    }
}
