/*
 * Turns the page of a FundListView when the user drags against the list's edge without moving it.
 * Scroll state 1 (touch scroll) saves the on-screen y of the edge row: the last child on the first
 * page, the first child otherwise. States 0 (idle) and 2 (fling) read it again and compare. An
 * unchanged y while hasPrevPage is false sets hasPrevPage, then turns forward from the first page
 * or back otherwise, but only if the last or first item is really visible.
 */
package com.wellebex.winner.items;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class FundListScrollListener implements OnScrollListener {
	final FundListView listView;
	/**
	 * Buffer for getLocationOnScreen; index 1 holds the screen y.
	 */
	int[] childLocation;
	int savedLocationY;
	int childCount;

	FundListScrollListener(FundListView fundlist) {
		listView = fundlist;
		savedLocationY = 0;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case 0:
			childCount = view.getChildCount();
			childLocation = new int[2];
			if (listView.firstPage) {
				if (view.getChildAt(childCount - 1) != null) {
					view.getChildAt(childCount - 1).getLocationOnScreen(
							childLocation);
				} else {
					// No child at that index: leave without comparing, keeping the saved y.
					break;
				}
			} else {
				if (view.getChildAt(0) != null) {
					view.getChildAt(0).getLocationOnScreen(childLocation);
				} else {
					break;
				}
			}
			
			// The list did not move since the touch began: it sits at its edge
			if (childLocation[1] == savedLocationY&&!listView.hasPrevPage) {
					// Set before the edge checks, so even a push that returns early blocks further
					// page turns while the flag stays true.
					listView.hasPrevPage = true;
					if (listView.firstPage) {
						if((view.getCount() -1) != view.getLastVisiblePosition()) {
							return;
						}
					} else {
						if (view.getFirstVisiblePosition() != 0) {
							return;
						}
					}
					listView.turnPage(listView.firstPage?false:true);
			}
			break;
		case 1:
			childCount = view.getChildCount();
			childLocation = new int[2];
			if (listView.firstPage) {
				if (view.getChildAt(childCount - 1) != null) {
					view.getChildAt(childCount - 1).getLocationOnScreen(
							childLocation);
				} else {
					break;
				}
			} else {
				if (view.getChildAt(0) != null) {
					view.getChildAt(0).getLocationOnScreen(childLocation);
				} else {
					break;
				}
			}
			savedLocationY = childLocation[1];
			break;
		case 2:
			childCount = view.getChildCount();
			childLocation = new int[2];
			if (listView.firstPage) {
				if (view.getChildAt(childCount - 1) != null) {
					view.getChildAt(childCount - 1).getLocationOnScreen(
							childLocation);
				} else {
					break;
				}
			} else {
				if (view.getChildAt(0) != null) {
					view.getChildAt(0).getLocationOnScreen(childLocation);
				} else {
					break;
				}
			}
			if (childLocation[1] == savedLocationY&&!listView.hasPrevPage) {
				listView.hasPrevPage = true;
				if (listView.firstPage) {
					if((view.getCount() -1) != view.getLastVisiblePosition()) {
						return;
					}
				} else {
					if (view.getFirstVisiblePosition() != 0) {
						return;
					}
				}
				listView.turnPage(listView.firstPage?false:true);
				
			}
			break;
		}
	}

}
