/*
 * Runnable that sets the owner's content view text to empty when run.
 */
package com.wellebex.winner.application.widget.info.detail;

class ClearTextTask implements Runnable {
    final F10InfoWidget owner;

    ClearTextTask(F10InfoWidget addf10infowidget) {
        owner = addf10infowidget;
    }

    @Override
    public void run() {
        owner.contentView.setText("");
    }
}
