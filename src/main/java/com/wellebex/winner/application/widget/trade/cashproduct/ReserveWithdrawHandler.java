/*
 * Dispatches network replies for ReserveWithdrawWidget by function id. A 513 reply becomes the
 * list adapter. Replies 28412, 511 and 512 show the widget's success message and re-query the
 * list. A 28413 reply fills the withdraw dialog's date spinner, and a 7470 reply sets the widget's
 * stockCode from its first row. Other ids are ignored, and onFinished does nothing.
 */
package com.wellebex.winner.application.widget.trade.cashproduct;

import android.os.Message;
import android.widget.ArrayAdapter;

import com.wellebex.armo.sdk.common.busi.trade.stock.CashProductRegQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashReservedDateQuery;
import com.wellebex.armo.sdk.common.busi.trade.stock.CashReservedQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.tools.CommonUtils;
import com.wellebex.winner.tools.NetworkEventHandler;

class ReserveWithdrawHandler extends NetworkEventHandler {
	final ReserveWithdrawWidget owner;

	ReserveWithdrawHandler(ReserveWithdrawWidget owner2) {
		this.owner = owner2;
	}

	@Override
	public void onFinished() {

	}

	@Override
	public void onSuccess(Message msg) {
		INetworkEvent event = (INetworkEvent) msg.obj;
		int functionId = event.getFunctionId();
		event.getEventId();
		byte[] packetData = event.getMessageBody();

		if (functionId == 513) {
			CashReservedQuery packet = new CashReservedQuery(packetData);
			// Each reply gets a new adapter, which fills the list that queryReservedList cleared.
			ReserveListAdapter adapter = new ReserveListAdapter(owner, packet);
			owner.listView.setAdapter(adapter);
		} else if (functionId == 28412) {
			CommonUtils.showToast(owner.getContext(), owner.successMessage);
			owner.queryReservedList();
		} else if (functionId == 511) {
			CommonUtils.showToast(owner.getContext(), owner.successMessage);
			owner.queryReservedList();
		} else if (functionId == 512) {
			CommonUtils.showToast(owner.getContext(), owner.successMessage);
			owner.queryReservedList();
		} else if (functionId == 28413) {
			CashReservedDateQuery datePacket = new CashReservedDateQuery(
					packetData);
			int count = datePacket.getRowCount();
			// The array is sized from getRowCount and filled by walking nextRow. This relies on
			// the cursor starting before the first row and yielding exactly that many rows.
			int offset = 0;
			String[] dates = new String[count];
			while (datePacket.nextRow()) {
				dates[offset] = datePacket.getValidDate();
				offset++;
			}
			ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(
					owner.getContext(), R.layout.spinner_item_mktbuy, dates);
			spinnerAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			// Checked because daySpinner is set only when WithdrawClickListener builds its dialog;
			// without a spinner, the dates are dropped.
			if (owner.daySpinner != null) {
				owner.daySpinner.setAdapter(spinnerAdapter);
			}
		} else if (functionId == 7470) {
			CashProductRegQuery regPacket = new CashProductRegQuery(packetData);
			// nextRow moves to the first row; an empty reply leaves stockCode unchanged.
			if (regPacket.nextRow()) {
				owner.stockCode = regPacket.getFundCode();
			}
		}
	}
}
