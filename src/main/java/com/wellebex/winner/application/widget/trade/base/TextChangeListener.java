/*
 * Watches the code text of a linkage group. A value exactly maxCodeLength long starts a lookup
 * through onTextEntered; any other length clears the name and tells the change listener.
 */
package com.wellebex.winner.application.widget.trade.base;

import com.wellebex.winner.application.widget.base.ValueCallback;

class TextChangeListener implements ValueCallback {
    final LinkageViewGroup owner;

    TextChangeListener(LinkageViewGroup linkageViewGroup) {
        this.owner = linkageViewGroup;
    }

    @Override // com.wellebex.winner.application.widget.base.ValueCallback
    public void onValueChanged(CharSequence text) {
        // Clearing lastText on every edit stops the handlers' fallback requests from using an
        // older value.
        LinkageViewGroup.lastText = null;
        if (text.length() == this.owner.maxCodeLength) {
            this.owner.onTextEntered(text);
            return;
        }
        this.owner.nameText.setText("");
        if (this.owner.changeListener != null) {
            this.owner.changeListener.onClear();
        }
    }
}
