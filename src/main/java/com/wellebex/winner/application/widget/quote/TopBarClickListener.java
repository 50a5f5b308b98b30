/*
 * Click handler for the top bar's two buttons. The my-stock button flips membership in the app
 * settings and announces it as a type 3 event. The full-screen button flips fullScreenState
 * between 0 and 1 and announces it as a type 513 event.
 */
package com.wellebex.winner.application.widget.quote;

import android.os.Message;
import android.view.View;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.message.MessageHolder;
import com.wellebex.winner.tools.CommonUtils;

class TopBarClickListener implements View.OnClickListener {
	final QuoteTopBar quoteTop;

	TopBarClickListener(QuoteTopBar quoteTop) {
		this.quoteTop = quoteTop;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.quotetop_mystock:
			if (true == quoteTop.inMyStock) {
				WinnerApplication.getInstance().getSettings().removeStock(quoteTop.codeInfo);
				CommonUtils.showToastResId(quoteTop.context, R.string.mystock_del);
			} else {
				WinnerApplication.getInstance().getSettings().addStock(quoteTop.codeInfo);
				CommonUtils.showToastResId(quoteTop.context, R.string.mystock_add);
			}
			// Flipped locally so that the icon refresh on the next line shows the change without
			// waiting for a settings event.
			quoteTop.inMyStock = !quoteTop.inMyStock;
			quoteTop.refreshMyStockIcon();
			Message message = new Message();
			message.obj = quoteTop.codeInfo;
			// 998 marks a change made from this bar
			message.arg2 = 998;
			quoteTop.registerEvent(new MessageHolder(3, message));
			break;
		case R.id.quotetop_fullscreen:
			Message message1 = new Message();
			try {
				message1.obj = quoteTop.codeInfo;
				// From 0 the message carries what 514 and the state becomes 1; from 1 it carries
				// 515 and the state becomes 0. Any other state leaves what at 0 but still sends
				// the event.
				if ((quoteTop.fullScreenState == 0)) {
					message1.what = 514;
					quoteTop.fullScreenState++;
					quoteTop.setFullScreenState(quoteTop.fullScreenState);
				} else if (1 == quoteTop.fullScreenState) {
					message1.what = 515;
					quoteTop.fullScreenState--;
					quoteTop.setFullScreenState(quoteTop.fullScreenState);
				}

				quoteTop.registerEvent(new MessageHolder(513, message1));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
}
