package com.wellebex.winner.application.widget.quote.util;

import com.wellebex.winner.net.TradeRequests;

/**
 * Runnable for refreshing data periodically.
 * 
 *
 */
class DataRefreshRunnable implements Runnable{
    /**
     * Re-sends the paged query from the owner's current fields. The request id it gets back is
     * discarded.
     */
    final BaseSelector owner;
    DataRefreshRunnable(BaseSelector owner){
       this.owner = owner;
    }
    @Override
    public void run() {
		TradeRequests.requestMacsSort(owner.typeCode, owner.startIndex,
				owner.fetchCount, owner.sortField, owner.queryFlag,
				owner.fieldTypes, owner.codeInfos, owner.widget.getHandler());
	}
    
}
