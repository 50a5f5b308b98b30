/*
 * Receives the text that InputFilterWatcher accepts after an edit.
 */
package com.wellebex.winner.application.widget.base;

public interface ValueCallback {
    public void onValueChanged(CharSequence s);
}
