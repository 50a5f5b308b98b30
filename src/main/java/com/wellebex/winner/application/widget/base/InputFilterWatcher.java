/*
 * Restricts what can be typed into editable text by undoing edits. beforeTextChanged snapshots the
 * text, and onTextChanged notes whether the edit was an insertion. afterTextChanged then restores
 * the snapshot when the text grows beyond maxLength, or when an insertion breaks the character
 * class chosen by inputType. Text that passes is reported to the optional ValueCallback. The three
 * methods depend on the TextWatcher order before, on, after for each edit.
 */
package com.wellebex.winner.application.widget.base;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class InputFilterWatcher implements TextWatcher {
    /**
     * Position of the last insertion, or -1 after a deletion or replacement; only a recorded
     * insertion triggers validation.
     */
    private int changeStart = -1;
    /**
     * -1 turns the length limit off.
     */
    private int maxLength;
    /**
     * 1 is digits, 2 ASCII letters, 3 letters and digits, 4 a decimal number; any other value
     * accepts every character.
     */
    private int inputType;
    private CharSequence lastText;
    private View nextFocusView;
    private ValueCallback callback;

    public InputFilterWatcher(int inputType, int maxLength) {
        this.maxLength = maxLength;
        this.inputType = inputType;
    }

    public void setCallback(ValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public void afterTextChanged(Editable e) {
        if (maxLength != -1 && e.length() > maxLength) {
            // The snapshot is copied before clear(), because clear() and append() re-enter this
            // watcher and beforeTextChanged replaces lastText. With maxLength 6 and text "123456",
            // typing a seventh character restores "123456".
            CharSequence newText = lastText.subSequence(0, lastText.length());
            e.clear();
            e.append(newText);
        } else {
            if (changeStart != -1) {
                boolean mismatch = false;
                switch (inputType) {
                    // digits only
                    case 1:
                        for (int i = 0; i < e.length(); i++) {
                            char c = e.charAt(i);
                            if (c < '0' || c > '9') {
                                mismatch = true;
                                break;
                            }
                        }
                        break;
                    // a decimal number without a 'd' or 'f' suffix
                    case 4:
                        try {
                            // Double.parseDouble accepts a trailing type suffix, as in "2.5f", so
                            // a last character of d or f is rejected first.
                            if (e.length() > 0 && e.charAt(e.length() - 1) == 'd' || e.charAt(e.length() - 1) == 'f') {
                                mismatch = true;
                            } else {
                                // Only the exception matters and the parsed value is discarded:
                                // "3." and "-0.5" pass, while "1.2.3" fails, and so does a lone
                                // "-" typed as the first character, which is undone.
                                Double.parseDouble(e.toString());
                                mismatch = false;
                            }
                        } catch (NumberFormatException ex) {
                            mismatch = true;
                        }
                        break;
                    // letters only
                    case 2:
                        for (int i = 0; i < e.length(); i++) {
                            char c = e.charAt(i);
                            // '`' is the character just before 'a', so c <= '`' means below 'a';
                            // 'q' and 'Q' pass, and '5' and '_' fail.
                            if ((c > 'z' || c <= '`') && (c > 'Z' || c < 'A')) {
                                mismatch = true;
                                break;
                            }
                        }
                        break;
                    // letters and digits only
                    case 3:
                        for (int i = 0; i < e.length(); i++) {
                            char c = e.charAt(i);
                            if ((c > '9' || c < '0') && (c > 'z' || c <= '`') && (c > 'Z' || c < 'A')) {
                                mismatch = true;
                                break;
                            }
                        }
                        break;
                }
                if (mismatch) {
                    // Saved locally before clear() for the same re-entry reason; the whole text is
                    // checked, not only the inserted part, so any failing character reverts the
                    // edit.
                    CharSequence oldText = lastText;
                    e.clear();
                    e.append(oldText);
                }
                // Reset so the next edit must again be an insertion before validation runs.
                changeStart = -1;
            }
            if (callback != null) {
                callback.onValueChanged(e.toString());
            }
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Copy of the text before the edit; this is the state restored when an edit is rejected.
        lastText = s.subSequence(0, s.length());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // before == 0 means nothing was replaced, so count characters were inserted at start.
        if (before == 0) {
            if (s.length() != 0) {
                changeStart = start;
                // Only the first inserted character is examined, and only its first byte in the
                // platform default charset is compared with a newline.
                String text = s.subSequence(start, start + 1).toString();
                byte[] b = text.getBytes();
                if (b[0] == '\n') {
                    // Enter moves focus to nextFocusView when one is set; the newline itself stays
                    // unless the inputType rule rejects it.
                    if (nextFocusView != null) {
                        nextFocusView.requestFocus();
                    }
                }
            }
        } else {
            // Deletions and replacements skip validation in afterTextChanged.
            changeStart = -1;
        }
    }

}
