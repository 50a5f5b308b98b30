package com.wellebex.winner.application.widget.quote.util;

/**
 * Runnable for refreshing data periodically.
 * 
 *
 */
class DataRefreshRunnable implements Runnable{
    /**
     * Re-sends the query from the owner's current fields, as BaseSelector.requestData sends it. The
     * request id it gets back is discarded.
     */
    final BaseSelector owner;
    DataRefreshRunnable(BaseSelector owner){
       this.owner = owner;
    }
    @Override
    public void run() {
		owner.sendQuery();
	}
    
}
