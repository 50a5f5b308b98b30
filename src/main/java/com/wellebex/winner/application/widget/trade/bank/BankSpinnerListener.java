/*
 * Responds when a bank is picked in the bank spinner of a BankTransferWidget. It rebuilds the
 * widget's currency list from the entry at the same position in bankInfos, then fills and shows
 * the currency row or hides it. Last, it asks the widget to update which password rows are
 * visible. It writes straight into the widget's package fields.
 */
package com.wellebex.winner.application.widget.trade.bank;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.tools.CommonUtils;

import java.util.ArrayList;
import java.util.List;

class BankSpinnerListener implements AdapterView.OnItemSelectedListener {

	final BankTransferWidget widget;

	BankSpinnerListener(BankTransferWidget widget) {
		this.widget = widget;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Until the bank list has arrived there is nothing to map a position to, so the selection
		// is ignored.
		if (widget.bankInfos == null) {
			return;
		}
		String value = parent.getItemAtPosition(position).toString();
		List<String> moneyTypes = new ArrayList<String>();
		// The account list is replaced on every selection, so the previous bank's currency never
		// carries over.
		widget.bankAccountList = new ArrayList<String>();

		// The item text must equal the label at the same index in bankInfos; otherwise both lists
		// stay empty and the currency row is hidden.
		if (value.equals(widget.bankInfos[position].getLabel())) {
			if (widget.bankInfos[position].getUnit() != null
					&& widget.bankInfos[position].getUnit().trim().length() > 0) {
				// A unit is kept only when CommonUtils turns it into a non-blank currency name.
				// The raw unit then goes into bankAccountList at the same index as its display
				// name.
				String currencyName = CommonUtils.getCurrencyName(widget.bankInfos[position]
						.getUnit());
				if (null != currencyName
						&& currencyName.trim().length() > 0) {
					moneyTypes.add(currencyName);
					widget.bankAccountList.add(widget.bankInfos[position].getUnit());
				}

			}
		}
		// At most one currency is added above, so the currency spinner holds one entry or the row
		// is hidden.
		if (widget.bankAccountList.size() > 0) {
			String[] moneyTypeStrings = new String[moneyTypes.size()];
			moneyTypes.toArray(moneyTypeStrings);
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(
					widget.context, R.layout.spinner_item_mktbuy,
					moneyTypeStrings);
			adapter.setDropDownViewResource(R.layout.my_simple_spinner_dropdown_item);
			widget.moneyTypeSpinner.setAdapter(adapter);
			widget.moneyTypeRow.setVisibility(View.VISIBLE);
			widget.moneyTypeLine.setVisibility(View.VISIBLE);
		} else {
			widget.moneyTypeRow.setVisibility(View.GONE);
			widget.moneyTypeLine.setVisibility(View.GONE);
		}
		// Runs in both branches so the password rows follow the newly selected bank.
		widget.updateFieldVisibility();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
