package com.wellebex.winner.application.widget.quote;

import android.os.Message;

import com.wellebex.winner.items.OverlayItemSelectListener;
import com.wellebex.winner.message.MessageHolder;

/**
 * Posts the chosen overlay index to the time-share chart as event 525: "sh", "sz" or "cancel".
 */
class TrendOverlaySelectListener implements OverlayItemSelectListener {
	static final String[] KEYS = { "sh", "sz", "cancel" };
	final QuoteRightWidget owner;

	TrendOverlaySelectListener(QuoteRightWidget owner) {
		this.owner = owner;
	}

	@Override
	public void onSelected(int position) {
		Message msg = new Message();
		msg.obj = KEYS[position];
		owner.postMessage(new MessageHolder(525, msg));
	}
}
