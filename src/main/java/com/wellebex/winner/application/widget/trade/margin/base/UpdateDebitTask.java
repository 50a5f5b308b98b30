/*
 * A Runnable posted by ContractItemListener for "rq" contracts. It shows the available row for
 * non-blank text, sets the debit text and copies stock_code from the tradePacket's current row
 * into the code input.
 */
package com.wellebex.winner.application.widget.trade.margin.base;

import android.view.View;

import com.wellebex.winner.tools.CommonUtils;

class UpdateDebitTask implements Runnable {
	final ContractItemListener owner;

	final String debitText;

	UpdateDebitTask(ContractItemListener widget, String debitText) {
		this.owner = widget;
		this.debitText = debitText;
	}

	@Override
	public void run() {
		if (!CommonUtils.isBlank(debitText)) {
			owner.widget.availableRow.setVisibility(View.VISIBLE);
		}
		owner.widget.setDebitText(debitText);
		owner.widget.codeNameInput.setText(owner.widget.tradePacket.getInfoByParam("stock_code"));
	}
	
}
