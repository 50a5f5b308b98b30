/*
 * Lets a caller learn that registration is done. RegisterWidget calls onFinished only after it has
 * hidden itself.
 */
package com.wellebex.winner.application.widget.register;

public interface RegisterCallback {
    public void onFinished();
}
