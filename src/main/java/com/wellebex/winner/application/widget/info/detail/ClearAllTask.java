/*
 * Runnable that empties the owner's scroll view of all child views and blanks its content text.
 */
package com.wellebex.winner.application.widget.info.detail;

class ClearAllTask implements Runnable {
    final F10InfoWidget owner;

    ClearAllTask(F10InfoWidget addf10infowidget) {
        owner = addf10infowidget;
    }

    @Override
    public void run() {
        owner.scrollView.removeAllViews();
        owner.contentView.setText("");
    }
}
