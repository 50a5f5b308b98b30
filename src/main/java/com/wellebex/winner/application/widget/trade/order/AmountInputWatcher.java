/*
 * Rejects letters in the entrust panel's amount field: when the new text holds a letter, it cuts
 * the text back, shows a short toast asking for digits and empties the field. The reported flag
 * stops the watcher's own setText calls, which fire it again, from repeating this, and the closing
 * empty text clears the flag.
 */
package com.wellebex.winner.application.widget.trade.order;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

/**
 * Clears the amount field and asks for digits when letters are typed in.
 */
class AmountInputWatcher implements TextWatcher {
    final EntrustPanelBase panel;
    boolean reported;
    AmountInputWatcher(EntrustPanelBase panel) {
        this.panel = panel;
        reported = false;
    }
    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // (?is) lets [a-z] match letters of either case.
        if (null != s && s.toString().matches("(?is).*[a-z].*")) {
            if (!reported) {
                reported = true;
                panel.amountEdit.setText(1 == count ? "" : s.subSequence(0, count - 1));
                Editable e = panel.amountEdit.getText();
                panel.amountEdit.setSelection(e.length());
                Toast.makeText(panel.context, "请输入数字!", Toast.LENGTH_SHORT).show();
                panel.amountEdit.setText("");
            }
        }
        else
            reported = false;
    }
}
