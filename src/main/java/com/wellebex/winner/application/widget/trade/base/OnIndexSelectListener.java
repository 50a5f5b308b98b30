/*
 * Callback receiving the integer index a user selected, such as a parsed view tag.
 */
package com.wellebex.winner.application.widget.trade.base;

public interface OnIndexSelectListener {
    void onIndexSelected(int i);
}
