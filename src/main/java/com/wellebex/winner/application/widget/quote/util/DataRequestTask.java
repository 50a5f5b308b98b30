/*
 * Runnable that sends one block request through TradeRequests for the owner's current type, asking
 * for pageSize plus one rows from startIndex and routing the reply to the widget's handler.
 */
package com.wellebex.winner.application.widget.quote.util;

import com.wellebex.winner.net.TradeRequests;

class DataRequestTask implements Runnable {
	final QuoteQueryBase owner;

	DataRequestTask(QuoteQueryBase owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if(owner.mode == 0) {
			// Mode 0 sends no code and mode 1 sends currentCode; any other mode sends nothing and
			// leaves requestId unchanged.
			owner.requestId = TradeRequests.requestMacsBlock(owner.getTypeCode(), owner.startIndex,
					(short)(owner.pageSize + 1), owner.sortField, owner.queryFlag,
					owner.fieldTypes, null, owner.widget.getHandler());
		} else if(owner.mode == 1) {
			owner.requestId = TradeRequests.requestMacsBlock(owner.getTypeCode(), owner.startIndex,
					(short)(owner.pageSize + 1), owner.sortField, owner.queryFlag,
					owner.fieldTypes, owner.currentCode, owner.widget.getHandler());
		}
	}
}
