package com.wellebex.winner.application.widget.quote;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.wellebex.winner.message.MessageHolder;

/**
 * A tapped bid/ask price is posted as event 4102 so the order panel can take it as the entrust
 * price. Empty levels ("--") are not posted.
 */
class PriceClickListener implements View.OnClickListener {
	final QuoteBuySellWidget owner;

	PriceClickListener(QuoteBuySellWidget owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		String price = ((TextView) v).getText().toString();
		if (price.length() == 0 || price.startsWith("--")) {
			return;
		}
		Message msg = new Message();
		msg.obj = price;
		owner.postMessage(new MessageHolder(4102, msg));
	}
}
