/*
 * On focus gain, hides the soft keyboard when the input method is active and tags a message with
 * the view and arg1 0; every focus change posts it to the StockCodeInputView as type 4098.
 */
package com.wellebex.winner.application.widget.trade.base;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.wellebex.winner.message.MessageHolder;

class CodeFirstFocusListener implements View.OnFocusChangeListener {
	final StockCodeInputView view;
	CodeFirstFocusListener(StockCodeInputView view) {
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
			msg.arg1 = 0;
		}

		// On focus loss the message goes out with obj still null.
		MessageHolder holder = new MessageHolder(4098, msg);
		view.postMessage(holder);
	}
}
