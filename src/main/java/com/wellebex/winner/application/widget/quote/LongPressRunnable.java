package com.wellebex.winner.application.widget.quote;

/**
 * Handles the pending edge offset. While isInitialized is false, it reposts view.delayedTask after
 * 200 ms.
 */
class LongPressRunnable implements Runnable{

	final KlineView view;
	
	LongPressRunnable(KlineView view){
		this.view = view;
	}
	
	@Override
	public void run() {
		view.handleEdgeTouch(view.pendingOffset);
		if(!view.isInitialized){
			view.postHandler.postDelayed(view.delayedTask, 200L);
		}
	}

}
