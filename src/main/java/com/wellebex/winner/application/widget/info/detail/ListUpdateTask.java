/*
 * Runnable that replaces the items of the owner's scroll view with the list given at construction.
 */
package com.wellebex.winner.application.widget.info.detail;

import java.util.ArrayList;

class ListUpdateTask implements Runnable {
    final F10InfoWidget owner;
    final ArrayList items;

    ListUpdateTask(F10InfoWidget addf10infowidget, ArrayList arraylist) {
        owner = addf10infowidget;
        items = arraylist;
    }

    @Override
    public void run() {
        owner.scrollView.setItems(items);
    }
}
