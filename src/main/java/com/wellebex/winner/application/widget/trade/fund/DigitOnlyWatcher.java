/*
 * Rejects letters in the fund widget's amount field: when the new text holds a letter, it cuts the
 * text back, shows a toast asking for digits and empties the field. The reported flag stops the
 * watcher's own setText calls, which fire it again, from repeating this, and the closing empty
 * text clears the flag.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellebex.winner.tools.CommonUtils;

/**
 * Clears the amount field and asks for digits when letters are typed in.
 */
class DigitOnlyWatcher implements TextWatcher {
    final FundExchangeWidget owner;

    boolean reported;
    DigitOnlyWatcher(FundExchangeWidget owner) {
        this.owner = owner;
        reported = false;
    }
    @Override
    public void afterTextChanged(Editable s) {
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // (?is) lets [a-z] match letters of either case.
        if (null != s && s.toString().matches("(?is).*[a-z].*")) {
            if (!reported) {
                reported = true;
                owner.amountEdit.setText(1 == count ? "" : s.subSequence(0, count - 1));
                Editable e = owner.amountEdit.getText();
                owner.amountEdit.setSelection(e.length());
                CommonUtils.showToast(owner.context, "请输入数字!");
                owner.amountEdit.setText("");
            }
        }
        else
            reported = false;
    }
}
