/*
 * UI runnable applying a pushed real-time packet to a QuoteListWidget's table. With no sort field,
 * rows are updated in place. Otherwise the sort direction is applied and the code list is rebuilt
 * from the model; outside mode 1 with adapter type code 0, the adapter gets the new list too.
 */
package com.wellebex.winner.application.widget.quote;

import com.wellebex.armo.sdk.common.busi.quote.QuoteRtdAutoPacket;

class QuoteRtdRunnable implements Runnable {

	final QuoteListWidget owner;
	final QuoteRtdAutoPacket packet;
	
	QuoteRtdRunnable(QuoteListWidget qlw, QuoteRtdAutoPacket qrap) {
		owner = qlw;
		packet = qrap;
	}

	@Override
	public void run() {

		if (owner.sortFieldId == 0) {
			// sortKeyBytes is indexed by sortColumn + 1, so it needs one more entry than the
			// highest column index.
			owner.quoteModel.applyRtd(packet, owner.sortKeyBytes[owner.sortColumn + 1]);
		} else {
			owner.quoteModel.applyRtdWithFlag(packet, owner.sortDirection,
					owner.sortKeyBytes[owner.sortColumn + 1]);
			owner.codeList.clear();
			owner.codeList = owner.quoteModel.collectCodes();
			owner.quoteModel.setCodes(owner.codeList);
			if (QuoteListWidget.mode != 1 && owner.quoteAdapter.getTypeCode() == 0) {
				owner.quoteAdapter.setCodeInfos(owner.codeList);
			}
		}
		owner.quoteModel.notifyDataSetChanged();
	}

}
