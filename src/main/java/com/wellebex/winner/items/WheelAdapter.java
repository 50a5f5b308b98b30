/*
 * The contract for wheel data: the item count, the text of an item at an index, and the current
 * index.
 */
package com.wellebex.winner.items;

public interface WheelAdapter {
	public int getCount();

	public String getItem(int index);
	
	public int getCurrentIndex();
}
