/*
 * Runnable that stops any scroll in progress on the owner's wheel view, doing nothing when that
 * view is null.
 */
package com.wellebex.winner.application.widget.quote.util;

class QuoteQueryWheelRefresher implements Runnable {
    final QuoteQueryBase owner;
    QuoteQueryWheelRefresher(QuoteQueryBase owner){
    	this.owner = owner;
    }
    
	@Override
	public void run() {
		if(null!=owner.wheelHolder.wheelView){
			owner.wheelHolder.wheelView.finishScrolling();
		}
	}

}
