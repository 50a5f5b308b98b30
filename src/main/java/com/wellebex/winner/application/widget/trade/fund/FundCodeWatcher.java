/*
 * Watches a FundExchangeWidget's fund-code field: every edit resets the available-amount display
 * to "--", and a code of six characters sends query 7411 for it to the widget's handler.
 */
package com.wellebex.winner.application.widget.trade.fund;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellebex.winner.net.TradeRequests;

class FundCodeWatcher implements TextWatcher {
	final FundExchangeWidget owner;

	FundCodeWatcher(FundExchangeWidget widget) {
		owner = widget;
	}

	@Override
	public void afterTextChanged(Editable s) {
		owner.availableAmountView.setText("--");
		String code = s.toString();
		// Trim only governs the length check, so " 510050 " passes and is sent with its spaces,
		// while "51005" sends nothing.
		if (code != null && code.trim().length() == 6)
			TradeRequests.queryTrade7411(code, owner.handler);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
