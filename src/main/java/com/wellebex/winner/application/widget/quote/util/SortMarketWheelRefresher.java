/*
 * Runnable that stops any scrolling on the RankingSelector's wheel view, skipping it when that
 * view is null.
 */
package com.wellebex.winner.application.widget.quote.util;

class SortMarketWheelRefresher implements Runnable {
	final RankingSelector owner;
    SortMarketWheelRefresher(RankingSelector owner){
    	this.owner = owner;
    }
	@Override
	public void run() {
		if(null!=owner.wheel.wheelView){
			owner.wheel.wheelView.finishScrolling();
		}
	}

}
