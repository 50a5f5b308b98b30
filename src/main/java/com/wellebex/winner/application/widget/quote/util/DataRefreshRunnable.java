package com.wellebex.winner.application.widget.quote.util;

import com.wellebex.winner.net.TradeRequests;

/**
 * Runnable for refreshing data periodically.
 * 
 *
 */
class DataRefreshRunnable implements Runnable{
    /**
     * Re-sends the query from the owner's current fields, as BaseSelector.requestData sends it: an
     * explicit code list whole from 0, otherwise the page. The request id it gets back is discarded.
     */
    final BaseSelector owner;
    DataRefreshRunnable(BaseSelector owner){
       this.owner = owner;
    }
    @Override
    public void run() {
		boolean whole = owner.codeInfos != null && owner.codeInfos.size() > 0;
		TradeRequests.requestMacsSort(owner.typeCode, whole ? 0 : owner.startIndex,
				whole ? (short) owner.codeInfos.size() : owner.fetchCount, owner.sortField, owner.queryFlag,
				owner.fieldTypes, owner.codeInfos, owner.widget.getHandler());
	}
    
}
