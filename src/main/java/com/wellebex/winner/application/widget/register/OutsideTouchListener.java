/*
 * Decides whether touches are consumed. It tests the raw screen position against a rectangle whose
 * top-left corner is the owner's centerX and centerY, sized by its width and height. Touches
 * outside return true and are consumed. Touches inside return false and pass on.
 */
package com.wellebex.winner.application.widget.register;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * Handles touch events outside the registration widget area.
 */
class OutsideTouchListener implements View.OnTouchListener {
    final RegisterWidget owner;

    OutsideTouchListener(RegisterWidget registerWidget) {
        owner = registerWidget;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Example: centerX 100, centerY 200, width 300, height 400 gives the rectangle (100,200)
        // to (400,600). A touch at (50,300) is outside, so it returns true. Rect.contains counts
        // the right and bottom edges as outside.
        Rect rect = new Rect();
        rect.left = owner.centerX;
        rect.top = owner.centerY;
        rect.bottom = owner.centerY + owner.height;
        rect.right = owner.centerX + owner.width;
        return !rect.contains((int) motionEvent.getRawX(),
                (int) motionEvent.getRawY());
    }
}
