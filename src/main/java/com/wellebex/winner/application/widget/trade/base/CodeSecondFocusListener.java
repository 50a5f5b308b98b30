/*
 * Follows the same flow as CodeFirstFocusListener but tags arg1 1, so a receiver can tell the two
 * listeners apart on focus gain; every focus change posts type 4098 to the StockCodeInputView.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.wellebex.winner.message.MessageHolder;

class CodeSecondFocusListener implements View.OnFocusChangeListener {
	final StockCodeInputView view;

	CodeSecondFocusListener(StockCodeInputView view) {
		this.view = view;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		Message msg = new Message();
		if (hasFocus) {	
			InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
			msg.obj = v;
			msg.arg1 = 1;
		}
		// On focus loss obj is null and arg1 keeps Message's default 0, the same as the first
		// listener sends.
		MessageHolder holder = new MessageHolder(4098, msg);
		view.postMessage(holder);
	}
	
	
}
