/*
 * Callback fired by PullToRefreshAdapterViewBase when the list's last item scrolls into view.
 */
package com.wellebex.winner.items.pulllist;

public interface OnLastItemVisibleListener {

	public void onLastItemVisible();
}
