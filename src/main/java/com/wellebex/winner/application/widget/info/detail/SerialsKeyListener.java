/*
 * Redraws the serials list when the up key is first pressed.
 */
package com.wellebex.winner.application.widget.info.detail;

import android.view.KeyEvent;
import android.view.View;

class SerialsKeyListener implements android.view.View.OnKeyListener{

    final InfoSerialsWidget widget;

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
		// Key code 19 is the D-pad up key. Only the first, non-repeated event that is not
		// ACTION_UP counts, and returning false lets the list handle the key normally.
		if (event.getRepeatCount() == 0 && event.getAction() != 1)
			switch (keyCode) {
			case 19:
				widget.titleAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		return false;
    }
    
    SerialsKeyListener(InfoSerialsWidget widget) {
        super();
        this.widget = widget;
    }
}
