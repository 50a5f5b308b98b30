/*
 * Runnable that InfoSerialsWidget runs on the UI thread to show a short toast saying the list is
 * already on its first page.
 */
package com.wellebex.winner.application.widget.info.detail;

import android.widget.Toast;

class FirstPageToast implements Runnable{
    final InfoSerialsWidget widget;
    @Override
    public void run() {
        Toast.makeText(widget.context, "已经是第一页了", Toast.LENGTH_SHORT).show();
    }
    
    FirstPageToast(InfoSerialsWidget widget) {
        super();
        this.widget = widget;
    }
}
