/*
 * Handles field-query replies (function 1039) for an IndexBarMarqueen, ignoring failures and
 * replies whose event id differs from the bar's requestId. It rebuilds the bar's indexQuotes list
 * with one IndexBarItem for each code the reply contains, then posts an IndexBarRefreshTask
 * through this handler to redraw the bar.
 */
package com.wellebex.winner.application.widget.quote;

import android.os.Handler;
import android.os.Message;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.quote.fields.QuoteFieldsPacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.tools.CommonUtils;

/**
 * 指数数据处理handler
 *
 */
class IndexBarHandler extends Handler {

	final IndexBarMarqueen barView;

	IndexBarHandler(IndexBarMarqueen bar) {
		barView = bar;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		Object obj = msg.obj;
		if (!(obj instanceof INetworkEvent)) {
			return;
		}

		INetworkEvent event = (INetworkEvent) obj;

		if (event.getReturnCode() != 0) {
			return;
		}

		switch (event.getFunctionId()) {
		case 1039: // 字段查询
			if (barView.requestId == event.getEventId()) {
				QuoteFieldsPacket packet = new QuoteFieldsPacket(
						event.getMessageBody());

				// The list is cleared before parsing, so a reply without data leaves the bar empty
				// when it refreshes.
				barView.indexQuotes.clear();

				if (null != packet && null != packet.getAnsDataObj()) {
					for (int i = 0; i < barView.codeInfos.size(); ++i) {
						// Items follow codeInfos order, but codes the packet rejects are skipped
						// and add no item.
						if (true == packet.setAnsCodeInfo((CodeInfo) barView.codeInfos.get(i))) {
							IndexBarItem indexBarItem = new IndexBarItem(barView);

							indexBarItem.stockName = packet.getStockName();
							indexBarItem.priceText = packet.getNewPriceStr();
							indexBarItem.preClose = packet.getPreClosePrice();
							indexBarItem.changeText = barView.formatPercent(
									packet.getNewPrice(), packet.getPreClosePrice());
							int color = -1;
							indexBarItem.color = barView.getColorFor(color,
									packet.getNewPrice(), packet.getPreClosePrice());

							// The money value is scaled by 100 before formatting, e.g. 12.5
							// becomes 1250.0.
							indexBarItem.amount = CommonUtils.formatAmount((double) (packet
									.getMoney() * 100.0F));
							barView.indexQuotes.add(indexBarItem);
						}
					}
				}
				post(new IndexBarRefreshTask(this));
			}
			break;
		}
	}
}
