/*
 * Runnable that blanks the text of the owner's content view when run.
 */
package com.wellebex.winner.application.widget.info.detail;

class ClearTitleTask implements Runnable {
    final F10InfoWidget owner;

    ClearTitleTask(F10InfoWidget addf10infowidget) {
        owner = addf10infowidget;
    }

    @Override
    public void run() {
        owner.contentView.setText("");
    }
}
