/*
 * Fills RepayPanel's figures from the contract picked in the contract spinner. It moves
 * contractPacket to the chosen row and keeps that row's serial_no in selectedSerialNo, so a later
 * reload of the list can select it again. It then shows payable, financed amount, fee and
 * interest, reading each from a first field and falling back to a second one.
 */
package com.wellebex.winner.application.widget.trade.margin.debit;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.winner.tools.CommonUtils;

class ContractSelectListener implements AdapterView.OnItemSelectedListener {
	final RepayPanel panel;

	ContractSelectListener(RepayPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onItemSelected(AdapterView<?> parentView, View v, int position,
			long id) {
		if (panel.contractPacket != null) {
			// The adapter is an ArrayAdapter filled in packet row order, so the item id equals the
			// contractPacket row index.
			panel.contractPacket.setIndex((int) id);
			String contract = panel.contractPacket
					.getInfoByParam("serial_no");
			panel.selectedSerialNo = contract;
			String balance = panel.contractPacket
					.getInfoByParam("business_balance");
			if (balance == null)
				balance = panel.contractPacket
						.getInfoByParam("real_compact_balance");
			String fare = panel.contractPacket.getInfoByParam("business_fare");
			if (fare == null)
				fare = panel.contractPacket
						.getInfoByParam("real_compact_fare");
			String interest = panel.contractPacket
					.getInfoByParam("debit_interest");
			if (interest == null)
				interest = panel.contractPacket
						.getInfoByParam("real_compact_interest");
			String returnNumber = panel.contractPacket
					.getInfoByParam("debit_balance_explicit");
			// The explicit debit balance wins unless it is empty; payable is set even if it stays
			// empty, whereas the three fields below show "--" when blank.
			if (CommonUtils.isEmptyString(returnNumber))
				returnNumber = panel.contractPacket
						.getInfoByParam("debit_balance");
			if (CommonUtils.isEmptyString(returnNumber))
				returnNumber = panel.contractPacket
						.getInfoByParam("debit_balance");
			panel.payableText.setText(returnNumber);
			if (!CommonUtils.isBlank(balance))
				panel.financeAmountText.setText(balance);
			else
				panel.financeAmountText.setText("--");
			if (!CommonUtils.isBlank(fare))
				panel.chargeText.setText(fare);
			else
				panel.chargeText.setText("--");
			if (!CommonUtils.isBlank(interest))
				panel.rateText.setText(interest);
			else
				panel.rateText.setText("--");
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parentView) {
	}
}
