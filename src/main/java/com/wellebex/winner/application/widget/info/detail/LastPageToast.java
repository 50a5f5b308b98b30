/*
 * Runnable that InfoSerialsWidget runs on the UI thread to show a short toast saying the list is
 * already on its last page.
 */
package com.wellebex.winner.application.widget.info.detail;

import android.widget.Toast;

class LastPageToast implements Runnable{
    final InfoSerialsWidget widget;
    @Override
    public void run() {
        Toast.makeText(widget.context, "已经是最后一页了", Toast.LENGTH_SHORT).show();
    }
    
    LastPageToast(InfoSerialsWidget widget) {
        super();
        this.widget = widget;
    }
    }
