/*
 * Callback that receives two selected integer values, first and second, together.
 */
package com.wellebex.winner.application.widget.quote.util;

public interface OnValuesSelectedListener {
    void onValuesSelected(int first, int second);

}
