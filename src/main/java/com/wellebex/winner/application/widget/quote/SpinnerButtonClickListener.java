/*
 * Handles a NumberSpinner's minus and plus buttons, moving its value by one step. Minus acts only
 * while the value exceeds 1: with step 1, value 3 becomes 2, and value 1 stays 1.
 */
package com.wellebex.winner.application.widget.quote;

import android.view.View;

import com.wellebex.stockwinner.zxzqhd.R;

class SpinnerButtonClickListener implements android.view.View.OnClickListener {

	final NumberSpinner spinner;

	SpinnerButtonClickListener(NumberSpinner arg1) {
		super();
		spinner = arg1;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.number_spinner_delete:
			if (spinner.getValue() > 1) {
				spinner.addValue(-1 * spinner.step);
			}
			break;
		case R.id.number_spinner_add:
			spinner.addValue(spinner.step);
			break;
		}
	}
}
