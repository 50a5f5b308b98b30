/*
 * Handles picks in the contract spinner. It moves the shared tradePacket to the chosen row, resets
 * the form and records the row's serial_no so a later re-query can reselect it. It then shows the
 * row's debit figure, setting it directly for "rz" or through a posted UpdateDebitTask for "rq".
 */
package com.wellebex.winner.application.widget.trade.margin.base;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.tools.CommonUtils;

class ContractItemListener implements AdapterView.OnItemSelectedListener {
    final MarginEntrustWidget widget;

	ContractItemListener(MarginEntrustWidget widget) {
		this.widget = widget;
	}

	@Override
	public void onItemSelected(AdapterView<?> view, View selectedView, int position,
			long id) {
		if (widget.tradePacket != null) {
			// onDataReceived filled the adapter with one serial_no per packet row, in row order,
			// so the item id also serves as the row index.
			widget.tradePacket.setIndex((int) id);
			widget.onResetClick();
			// onDataReceived looks this value up to restore the same contract after the list is
			// rebuilt.
			widget.selectedSerialNo = widget.tradePacket.getInfoByParam("serial_no");
			// Display available amount.
			if (widget.creditType == "rz") {
				// 融资：debit_balance
				String balance = widget.tradePacket.getInfoByParam("debit_balance_sell");
				if (CommonUtils.isEmptyString(balance)) {
					balance = widget.tradePacket.getInfoByParam("debit_balance");
				}
				if (!CommonUtils.isBlank(balance)) {
				widget.availableRow.setVisibility(View.VISIBLE);
				}
				widget.setDebitText(balance);
			}
			if (widget.creditType == "rq") {
				// 融券：ent_debit_amount
				String entDebitAmount = widget.tradePacket
						.getInfoByParam("ent_debit_amount");
				if(CommonUtils.isEmptyString(entDebitAmount)){
					entDebitAmount = widget.tradePacket.getInfoByParam("debit_amount");
				}
				widget.runOnUiThread(new UpdateDebitTask(this,entDebitAmount));
			}

		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
	

}
