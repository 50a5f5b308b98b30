/*
 * Sends each edit of the search field to the owning keyboard. If the trimmed text begins with a
 * dot, it goes to handleSiteCode as a site code. Any other text goes untrimmed to onInputChanged.
 * Only afterTextChanged does any work.
 */
package com.wellebex.winner.application.widget.keyboard;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Monitors text changes in the search edit.
 */
class EditTextWatcher implements TextWatcher {
    final EditTouchListener touchListener;

    EditTextWatcher(EditTouchListener listener) {
        touchListener = listener;
    }

    public void afterTextChanged(Editable s) {
        String input = s.toString().trim();
        if (input.startsWith(".")) {
            // The trimmed text is passed on, so " .ab" arrives as ".ab". The field is cleared only
            // when the owner reports a switch. Either way the dot text never reaches
            // onInputChanged.
            boolean switched = touchListener.owner.handleSiteCode(input);

            if (switched) {
                s.clear();
            }
            return;
        } else {
            touchListener.owner.onInputChanged(s.toString());
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
