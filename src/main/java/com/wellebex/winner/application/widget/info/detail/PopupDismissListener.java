/*
 * When the popup closes, saves its current fontSize under the preference key the popup reads on
 * show, then hides the widget.
 */
package com.wellebex.winner.application.widget.info.detail;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener{

    final InfoContentPopupWidget widget;

    @Override
    public void onDismiss() {
    	SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(widget.context);
		SharedPreferences.Editor edit = preference.edit();
		edit.putString("pref_content_text_size_key", Integer.toString(widget.fontSize));
		// commit stores the value synchronously before the widget is hidden.
		edit.commit();
		widget.hide();
    }
    
    PopupDismissListener(InfoContentPopupWidget widget) {
        super();
        this.widget = widget;
    }
}
