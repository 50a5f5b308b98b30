/*
 * Default callback for KlineGestureListener that ignores the focus-state result it is given.
 */
package com.wellebex.winner.application.widget.quote;

class NoOpBooleanCallback implements BooleanCallback{

	final KlineGestureListener owner;
	
	NoOpBooleanCallback(KlineGestureListener owner){
		this.owner = owner;
	}
	
	@Override
	public void onResult(boolean result) {
		
	}

}
