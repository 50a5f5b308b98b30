/*
 * Enables the price field only while the prop spinner's selected position is below 2; other
 * spinners are ignored.
 */
package com.wellebex.winner.application.widget.trade.option;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.model.QueryField;

class PropSelectListener implements AdapterView.OnItemSelectedListener {
	final OptionEntrustPresenter page;

	PropSelectListener(OptionEntrustPresenter page) {
		this.page = page;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (parent == page.getTradeInfo().getSpinner(QueryField.prop)) {
			// Positions 0 and 1 enable the field; position 2 or higher disables it.
			page.getTradeInfo().getTextView(QueryField.price).setEnabled(parent.getSelectedItemPosition() < 2);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
