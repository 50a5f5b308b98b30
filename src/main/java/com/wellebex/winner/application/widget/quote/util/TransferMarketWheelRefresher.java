/*
 * Runnable that stops any scrolling on the ShareTransferSelector's wheel view, skipping it when
 * that view is null.
 */
package com.wellebex.winner.application.widget.quote.util;

class TransferMarketWheelRefresher implements Runnable {
	final ShareTransferSelector owner;
    TransferMarketWheelRefresher(ShareTransferSelector owner){
    	this.owner = owner;
    }
	@Override
	public void run() {
		if(null!=owner.wheel.wheelView){
			owner.wheel.wheelView.finishScrolling();
		}
	}
    
}
