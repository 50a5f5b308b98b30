/*
 * Callback that receives the index of the button chosen in the overlay popup.
 */
package com.wellebex.winner.items;

public interface OverlayItemSelectListener {
	
	void onSelected(int position);
}
