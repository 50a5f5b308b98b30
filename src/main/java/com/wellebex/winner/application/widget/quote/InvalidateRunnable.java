/*
 * A Runnable that makes the given KlineView redraw when it is run, such as when it is posted to a
 * handler.
 */
package com.wellebex.winner.application.widget.quote;

class InvalidateRunnable implements Runnable{

	final KlineView view;
	
	InvalidateRunnable(KlineView view){
		this.view = view;
	}
	
	@Override
	public void run() {
		view.invalidate();
	}

}
