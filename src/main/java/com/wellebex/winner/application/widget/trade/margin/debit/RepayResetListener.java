/*
 * Clears RepayPanel's inputs and asks for the summary again when the reset button is clicked;
 * clicks from any other view are ignored.
 */
package com.wellebex.winner.application.widget.trade.margin.debit;

import android.view.View;

import com.wellebex.stockwinner.zxzqhd.R;

class RepayResetListener implements View.OnClickListener {
	final RepayPanel panel;

	RepayResetListener(RepayPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reset_button:
			panel.clearInputs();
			break;
		default:
			break;
		}
	}
}
