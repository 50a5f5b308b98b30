/*
 * Sets up the search field when it is touched. Every touch gives it focus. While the owner's
 * needReset flag is false, the touch is consumed and nothing else happens. Once the flag is set,
 * the next finger-up shows the keyboard, blocks the system soft input and attaches a new
 * EditTextWatcher. It also shows the number keyboard and list background, then clears the flag so
 * later touches skip this setup.
 */
package com.wellebex.winner.application.widget.keyboard;

import android.view.MotionEvent;
import android.view.View;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.items.HsEditText;
import com.wellebex.winner.tools.CommonUtils;

/**
 * Handles touch events on the search edit.
 */
class EditTouchListener implements View.OnTouchListener {
    final SearchKeyboard owner;
    private EditTextWatcher textWatcher;

    EditTouchListener(SearchKeyboard searchKeyboard) {
        owner = searchKeyboard;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.inputEdit.setFocusable(true);
        owner.inputEdit.requestFocus();

        // Returning true consumes the event, so the field gets no touch handling of its own until
        // the owner sets needReset again.
        if (!owner.needReset) {
            return true;
        }
        HsEditText ett = (HsEditText) v;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            owner.show();
            CommonUtils.disableSoftInput(ett);
            // The field gets the ACTION_UP itself after the soft input is disabled, so it can
            // still place the caret without opening the system keyboard.
            ett.onTouchEvent(event);

            // 注册文本框监听
            if (textWatcher != null) {
                // The earlier watcher is removed before the new one is added, so this listener
                // leaves only one of its watchers attached and each edit is reported once.
                ett.removeTextChangedListener(textWatcher);
            }
            textWatcher = new EditTextWatcher(this);
            ett.addTextChangedListener(textWatcher);
            if (owner.numKeyboard != null) {
                owner.numKeyboard.setVisibility(View.VISIBLE);
            }
            if (owner.searchBg != null) {
                owner.searchBg.setBackgroundResource(R.color.KEYBOARD_LIST_BACKGROUD);
            }

            // 显示搜索列表皮肤
            owner.updateKeyboardVisibility();

            // Clearing the flag here makes later touches return early above, until the owner asks
            // for a reset.
            owner.needReset = false;

            String text = ett.getText().toString();
            if (text != null && text.length() > 0) {
                // Moves the caret after the last character; for text "600" it lands at index 3.
                ett.setSelection(text.length());
            }
            return true;
        }
        // Down and move events during a reset go to the view's own handling, and its result is
        // returned.
        return v.onTouchEvent(event);

    }
}
