/*
 * Stores the chosen currency as selectedMoneyType by turning the spinner label back into a code
 * with CommonUtils.getCurrencyCode; ConfirmTransferListener sends that string with the transfer.
 */
package com.wellebex.winner.application.widget.trade.multibank;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.tools.CommonUtils;

class MoneyTypeSelectedListener implements AdapterView.OnItemSelectedListener {
	MoneyTypeSelectedListener(MasterSlaveTransferWidget widget){
		owner = widget;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view,
            int position, long id) {
		owner.selectedMoneyType = String.valueOf(CommonUtils.getCurrencyCode((String) owner.moneyTypeAdapter.getItem(position)));
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {

	}

	final MasterSlaveTransferWidget owner;
}
