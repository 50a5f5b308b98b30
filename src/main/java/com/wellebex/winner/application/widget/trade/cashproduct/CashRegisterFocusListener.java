/*
 * Reports focus changes of a field to CashRegisterView as a MessageHolder with code 4098. Gaining
 * focus sets obj to the field and arg1 to 1, while losing focus leaves both at their defaults.
 */
package com.wellebex.winner.application.widget.trade.cashproduct;

import android.os.Message;
import android.view.View;

import com.wellebex.winner.message.MessageHolder;

//EditText焦点改变事件监听器
class CashRegisterFocusListener implements View.OnFocusChangeListener {
	final CashRegisterView registerView;

	CashRegisterFocusListener(CashRegisterView view) {
		registerView = view;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		Message msg = new Message();
		if (hasFocus) {
			msg.obj = v;
			msg.arg1 = 1;
		}
		MessageHolder holder = new MessageHolder(4098, msg);
		registerView.registerEvent(holder);
	}
}
