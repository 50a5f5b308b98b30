/*
 * Runnable that clears the owner's scroll view buttons and content text, skipping either view
 * while it is still null.
 */
package com.wellebex.winner.application.widget.info.detail;

class ContentResetTask implements Runnable {
    final F10InfoWidget owner;

    ContentResetTask(F10InfoWidget addf10infowidget) {
        owner = addf10infowidget;
    }

    @Override
    public void run() {
        if (owner.scrollView != null)
            owner.scrollView.clearButtons();
        if (owner.contentView != null)
            owner.contentView.setText("");
    }
}
