/*
 * Callbacks fired when an armed pull is released at the top (onPullDown) or the bottom (onPullUp).
 */
package com.wellebex.winner.items.pulllist;

public interface OnRefreshListener {
	
	public abstract void onPullDown();
	
	public abstract void onPullUp();
}
