package com.wellebex.winner.application.widget.quote;

import android.os.Message;
import android.view.View;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.message.MessageHolder;

/**
 * The quote screen's 买入/卖出 buttons: event 513 with what 522 (buy) or 523 (sell) and the shown
 * code, which MainWidget routes to the trade form.
 */
class TradeButtonListener implements View.OnClickListener {
	final QuoteRightWidget owner;

	TradeButtonListener(QuoteRightWidget owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.codeInfo == null) {
			return;
		}
		Message message = new Message();
		message.what = v.getId() == R.id.quote_right_buy ? 522 : 523;
		message.obj = owner.codeInfo;
		owner.registerEvent(new MessageHolder(513, message));
	}
}
