/*
 * Switches RepayPanel between automatic repayment and repayment of a chosen contract whenever the
 * repayment-type spinner changes.
 */
package com.wellebex.winner.application.widget.trade.margin.debit;

import android.view.View;
import android.widget.AdapterView;

class RepayTypeListener implements AdapterView.OnItemSelectedListener {
	final RepayPanel panel;

	RepayTypeListener(RepayPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onItemSelected(AdapterView<?> parentView, View v, int position,
			long id) {
		// Item 0, the first entry added in bindViews, disables the contract spinner, empties its
		// list and reloads the summary; any other item enables the spinner and requests the
		// contract list (720).
		if (0L == id) {
			panel.contractSpinner.setEnabled(false);
			if (panel.contractAdapter != null) {
				panel.contractAdapter.clear();
				panel.contractAdapter.notifyDataSetChanged();
			}
			panel.resetSummary();
		} else {
			panel.contractSpinner.setEnabled(true);
			panel.requestContracts("0");
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parentView) {
	}
}
