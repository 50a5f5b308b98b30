/*
 * Applies one press of the trade keypad to the field bound in the owning TradeKeyboardWidget,
 * which creates one task per accepted click and passes it to runOnUiThread2. The pressed view's id
 * picks the action: digit keys and the decimal-point key insert their character, delete removes
 * one character and enter moves focus onward.
 */
package com.wellebex.winner.application.widget.trade;

import android.view.View;

import com.wellebex.stockwinner.zxzqhd.R;

class KeyPressTask implements Runnable {
    KeyPressTask(TradeKeyboardWidget parent, View v) {
        this.owner = parent;
        this.view = v;
    }

    final TradeKeyboardWidget owner;
    final View view;

    @Override
    public void run() {
        // Only the selection start is read, so with a range selected the character goes in before
        // the range and the range stays.
        int selectionStart = owner.editText.getSelectionStart();
        switch (view.getId()) {
            case R.id.key_btn1: {
                owner.editText.getText().insert(selectionStart, "1");
                break;
            }
            case R.id.key_btn2: {
                owner.editText.getText().insert(selectionStart, "2");
                break;
            }
            case R.id.key_btn3: {
                owner.editText.getText().insert(selectionStart, "3");
                break;
            }
            case R.id.key_btn4: {
                owner.editText.getText().insert(selectionStart, "4");
                break;
            }
            case R.id.key_btn5: {
                owner.editText.getText().insert(selectionStart, "5");
                break;
            }
            case R.id.key_btn6: {
                owner.editText.getText().insert(selectionStart, "6");
                break;
            }
            case R.id.key_btn7: {
                owner.editText.getText().insert(selectionStart, "7");
                break;
            }
            case R.id.key_btn8: {
                owner.editText.getText().insert(selectionStart, "8");
                break;
            }
            case R.id.key_btn9: {
                owner.editText.getText().insert(selectionStart, "9");
                break;
            }
            case R.id.key_btn_douhao: {
                owner.editText.getText().insert(selectionStart, ".");
                break;
            }

            case R.id.key_btn0: {
                owner.editText.getText().insert(selectionStart, "0");
                break;
            }
            case R.id.key_btn_delete: {
                // With the cursor at 0 there is nothing before it to remove. For example, cursor 3
                // in "123" deletes the range 2 to 3, leaving "12".
                if (selectionStart > 0) {
                    owner.editText.getText()
                            .delete(selectionStart - 1, selectionStart);
                }
                break;
            }
            case R.id.key_btn_enter: {
                // Moves focus to the nearest focusable view below the field, such as the next
                // input; when there is none the press has no effect.
                View v = owner.editText.focusSearch(View.FOCUS_DOWN);
                if (v != null) {
                    v.requestFocus();
                }

                break;
            }
        }
    }

}
