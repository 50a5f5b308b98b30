package com.wellebex.winner.application.widget.trade.order2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

/**
 * Watches the price field and clears or shortens it, with a one-time toast, when letters are
 * typed.
 */
class DigitInputWatcher implements TextWatcher {
	final StockEntrustWidget dialog;
	boolean warned;

	DigitInputWatcher(final StockEntrustWidget dialog) {
		this.dialog = dialog;
		this.warned = false;
	}

	@Override
	public void afterTextChanged(final Editable editable) {
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
	}

	@Override
	public void onTextChanged(final CharSequence text, final int start, final int before, final int count) {
		// Null, or text without a Latin letter, counts as numeric input and re-arms the warning.
		if ((text == null) || !text.toString().matches("(?is).*[a-z].*")) {
			this.warned = false;
			if (this.dialog.isBuyMode()) {
				this.dialog.isInputReady();
			}
		} else if (!this.warned) {
			// Set before setText, because setText fires this callback again and must not toast
			// twice.
			this.warned = true;
			// Drop the characters just inserted and keep the rest of the field.
			this.dialog.priceEdit.setText(text.toString().substring(0, start) + text.toString().substring(start + count));
			final Editable editable = this.dialog.priceEdit.getText();
			// Put the cursor at the end of the replaced text.
			this.dialog.priceEdit.setSelection(editable.length());
			Toast.makeText(this.dialog.context, "请输入数字!", Toast.LENGTH_SHORT).show();
		}
	}
}
