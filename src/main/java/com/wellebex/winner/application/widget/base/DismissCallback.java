/*
 * Callback that PopupDismissListener invokes when a popup widget's window is dismissed.
 */
package com.wellebex.winner.application.widget.base;

public interface DismissCallback {
    public void onDismissed();
}
