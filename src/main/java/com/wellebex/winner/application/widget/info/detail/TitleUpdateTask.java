/*
 * Runnable that sets the owner's content view text to the string given at construction.
 */
package com.wellebex.winner.application.widget.info.detail;

class TitleUpdateTask implements Runnable {
    final F10InfoWidget owner;
    final String text;

    TitleUpdateTask(F10InfoWidget addf10infowidget, String s) {
        owner = addf10infowidget;
        text = s;
    }

    @Override
    public void run() {
        owner.contentView.setText(text);
    }
}
