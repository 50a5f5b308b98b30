/*
 * Only afterTextChanged acts, once for each edit, whether the text was typed or set in code.
 */
package com.wellebex.winner.application.widget.quote;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Reports every change of a NumberSpinner's value to its listener.
 */
class SpinnerTextWatcher implements TextWatcher {
	final NumberSpinner spinner;

	SpinnerTextWatcher(NumberSpinner spinner) {
		this.spinner = spinner;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// A spinner without a listener changes silently. The listener receives the spinner itself
		// and reads the new value from it.
		if (spinner.listener != null) {
			spinner.listener.onSpinnerChanged(spinner);
		}
	}
}
