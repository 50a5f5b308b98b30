package com.wellebex.winner.application.widget.trade.cashproduct;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellebex.winner.net.TradeRequests;

/**
 * Clears the looked-up fields on every edit of the product code, and looks the product up (7413)
 * once the trimmed code is 6 characters long.
 */
class CodeTextWatcher implements TextWatcher {
	final CashRedeemView owner;

	CodeTextWatcher(CashRedeemView view) {
		this.owner = view;
	}

	@Override
	public void afterTextChanged(Editable s) {
		this.owner.clearFields(false);
		String code = s.toString().trim();
		if (code.length() == 6) {
			TradeRequests.queryFundCode(code, this.owner.handler25, false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
