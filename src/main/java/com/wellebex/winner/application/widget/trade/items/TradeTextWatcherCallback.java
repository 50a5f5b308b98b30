/*
 * Links an InputFilterWatcher back to its TradeEntrustMainView: the callback finds its own
 * EditText in watchedFields by identity and passes the new value to onEditTextChanged.
 */
package com.wellebex.winner.application.widget.trade.items;

import android.widget.EditText;

import com.wellebex.winner.application.widget.base.ValueCallback;

class TradeTextWatcherCallback implements  ValueCallback {
	
	final TradeEntrustMainView mainView;
	
	TradeTextWatcherCallback(TradeEntrustMainView mainView) {
		this.mainView = mainView;
	}
	
	@Override
	public void onValueChanged(CharSequence value) {
		if (mainView.watchedFields == null || mainView.watchedFields.size() == 0)
			return;
		
		EditText text = mainView.watchedFields.get(this);
		
		mainView.onEditTextChanged(text, value);
	}
}
