package com.wellebex.winner.items;

/**
 * The simple Array wheel adapter
 * 
 * @param <T>
 *            the element type
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {
	// items
	private T items[];
	private int selectedIndex;

	/**
	 * Constructor
	 * 
	 * @param items
	 *            the items
	 */
	public ArrayWheelAdapter(T[] items) {
		// Starts with no default selection; the index is -1.
		this(items, -1);
	}

	/**
	 * Constructor
	 * 
	 * @param items
	 *            the items
	 */
	public ArrayWheelAdapter(T items[], int defaultSelectedIndex) {
		this.items = items;
		this.selectedIndex = defaultSelectedIndex;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public String getItem(int index) {
		// Out-of-range indexes, including -1, return null instead of throwing. A null element
		// still throws on toString.
		if (index >= 0 && index < items.length) {
			return items[index].toString();
		}
		return null;
	}

	@Override
	public int getCurrentIndex() {
		return this.selectedIndex;
	}
}
