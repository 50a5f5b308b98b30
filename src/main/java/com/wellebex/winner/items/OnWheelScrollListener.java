package com.wellebex.winner.items;

/**
 * Wheel scrolled listener interface.
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     */
    void onScrollStart(WheelView wheel);
    
    /**
     * Callback method to be invoked when scrolling ended.
     */
    void onScrollEnd(WheelView wheel);
}
