/*
 * Runs when the popup window closes, including by an outside touch: the dismiss callback fires
 * first, then hide() clears the widget's visible flag so a later show opens it again.
 */
package com.wellebex.winner.application.widget.base;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final PopupWidget popupWidget;

    PopupDismissListener(PopupWidget popupWidget) {
        this.popupWidget = popupWidget;
    }

    @Override
    public void onDismiss() {
        if (popupWidget.dismissCallback != null) {
            popupWidget.dismissCallback.onDismissed();
        }
        popupWidget.hide();
    }

}
