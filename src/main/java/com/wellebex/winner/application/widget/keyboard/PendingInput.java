package com.wellebex.winner.application.widget.keyboard;

import com.wellebex.armo.quote.CodeInfo;

/**
 * Holds a code info and its text for the search keyboard.
 */
class PendingInput {
    CodeInfo codeInfo;
    String name;
    final SearchKeyboard owner;

    /**
     * name starts empty, not null; codeInfo stays null until assigned.
     */
    PendingInput(SearchKeyboard keyboard) {
        owner = keyboard;
        name = "";
    }
}
