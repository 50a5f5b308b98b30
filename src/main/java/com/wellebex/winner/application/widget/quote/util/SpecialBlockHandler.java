/*
 * Receives the block query answer for MarketSelector. A success with function id 228 and the event
 * id saved in requestId is turned into CodeInfo entries. These are stored as blockList and handed
 * to the widget as a separate copy. blockMode is then set and a second requestData is posted,
 * which takes the base request path.
 */
package com.wellebex.winner.application.widget.quote.util;

import android.os.Message;

import com.wellebex.armo.quote.CodeInfo;
import com.wellebex.armo.sdk.common.busi.macs.MacsSpecialBlockQuery;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.winner.application.widget.quote.QuoteListWidget;
import com.wellebex.winner.tools.NetworkEventHandler;

import java.util.ArrayList;

class SpecialBlockHandler extends NetworkEventHandler {
	final MarketSelector owner;

	SpecialBlockHandler(MarketSelector owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Message msg) {
		INetworkEvent evt = (INetworkEvent) msg.obj;

		// Answers with any other function id, or with an event id from an older query, are
		// ignored.
		if (evt.getFunctionId() == 228 && owner.requestId == evt.getEventId()) {
			MacsSpecialBlockQuery res = new MacsSpecialBlockQuery(
					evt.getMessageBody());
			res.beforeFirst();
			ArrayList<CodeInfo> list = new ArrayList<CodeInfo>();
			while (res.nextRow()) {
				// A stock type that is not a decimal short makes Short.parseShort throw, which
				// abandons the whole answer.
				CodeInfo code = new CodeInfo(res.getStockCode(),
						Short.parseShort(res.getStockType()));
				list.add(code);
			}

			ArrayList<CodeInfo> firstList = new ArrayList<CodeInfo>();
			owner.blockList = list;
			if (list != null && list.size() > 0) {

				firstList.addAll(list);
			}
			QuoteListWidget w = (QuoteListWidget) owner.widget;
			w.setCodeList(firstList);

			owner.blockMode = true;
			post(new SpecialBlockRefreshTask(this));
		}
	}

	@Override
	public void onFinished() {
	}
}
