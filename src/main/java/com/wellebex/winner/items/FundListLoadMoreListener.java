/*
 * Watches list scroll states for a drag at the list's edge that does not move the list, then asks
 * the FundListView to turn the page. When a touch scroll starts, it saves the on-screen y of an
 * edge row: the last attached row when the view is atPageStart, the first one otherwise. When the
 * list goes idle or flings, it reads that y again. An unchanged y, with the list on its first or
 * last row, means the user pushed past the edge. The shared hasPrevPage flag is set before
 * handleScroll, so while it stays true no further call is made.
 */
package com.wellebex.winner.items;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class FundListLoadMoreListener implements OnScrollListener{
	private int firstVisible = 0;
	private int visibleCount = 0;
	private int lastVisible = 0;
	private int totalCount = 0;	
	
	/**
	 * Screen y of the edge row when the last touch scroll began; the idle and fling states compare
	 * against it.
	 */
	private int savedItemY;
	
	final FundListView listView;
	FundListLoadMoreListener(FundListView list) {
		super();
		listView = list;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		int[] location = new int[2];
		View v = view.getChildAt(firstVisibleItem + visibleItemCount - 1);
		if (v != null) {
			v.getLocationInWindow(location);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (view != null) {
			switch (scrollState) {
			case OnScrollListener.SCROLL_STATE_IDLE: {

					// This callback gets no positions, so the cached values are read from the list
					// itself.
					firstVisible = view.getFirstVisiblePosition();
					lastVisible = view.getLastVisiblePosition();
					visibleCount = view.getChildCount();
					totalCount = view.getCount();
	
					int[] location = new int[2];
	
					if (listView.atPageStart) {
	
						if (view.getChildAt(visibleCount - 1) != null) {
	
							view.getChildAt(visibleCount - 1).getLocationOnScreen(
									location);
						}
					} else {
						if (view.getChildAt(0) != null) {
							(view.getChildAt(0)).getLocationOnScreen(location);
						}
					}
	
	
						// An equal y means the edge row did not move between touch start and now,
						// e.g. 840 saved and 840 read after a drag at the bottom.
						if (location[1] == savedItemY) {
							// The top edge counts only when not atPageStart, and the bottom edge
							// only when atPageStart, matching the row measured above.
							if (firstVisible == 0 && !listView.atPageStart && !listView.hasPrevPage) {
								listView.hasPrevPage = true;
								listView.handleScroll(firstVisible, lastVisible,visibleCount,totalCount);
							}
							else if(lastVisible == totalCount-1 && listView.atPageStart && !listView.hasPrevPage)
							{
								listView.hasPrevPage = true;
								listView.handleScroll(firstVisible, lastVisible,visibleCount,totalCount);
							}
						}
				} break;
			case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				{
					firstVisible = view.getFirstVisiblePosition();
					lastVisible = view.getLastVisiblePosition();
					visibleCount = view.getChildCount();
					totalCount = view.getCount();
	
					// Starts at MAX_VALUE so that a failed read saves a y that a later on-screen
					// read will not equal.
					int[] location = { Integer.MAX_VALUE, Integer.MAX_VALUE };
					try {
						// Reads the last attached row only when one exists; an exception leaves
						// the MAX_VALUE default to be saved.
						if (listView.atPageStart && visibleCount >= 1) {
							if (view.getChildAt(visibleCount - 1) != null) {
								view.getChildAt(visibleCount - 1).getLocationOnScreen(
										location);
							}
						} else {
							if (view.getChildAt(0) != null) {
								view.getChildAt(0).getLocationOnScreen(location);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					savedItemY = location[1];
				} break;
			case OnScrollListener.SCROLL_STATE_FLING:
				{
					firstVisible = view.getFirstVisiblePosition();
					lastVisible = view.getLastVisiblePosition();
					visibleCount = view.getChildCount();
					totalCount = view.getCount();
	
					int[] location = new int[2];
	
					if (listView.atPageStart) {
	
						if (view.getChildAt(visibleCount - 1) != null) {
	
							view.getChildAt(visibleCount - 1).getLocationOnScreen(
									location);
						}
					} else {
	
						if (view.getChildAt(0) != null) {
							view.getChildAt(0).getLocationOnScreen(location);
						}
					}
	
					if (location[1] == savedItemY) {
						if (firstVisible == 0 && !listView.atPageStart && !listView.hasPrevPage) {
							listView.hasPrevPage = true;
							listView.handleScroll(firstVisible, lastVisible,visibleCount,totalCount);
						}
						else if(lastVisible == totalCount-1 && listView.atPageStart && !listView.hasPrevPage)
						{
							listView.hasPrevPage = true;
							listView.handleScroll(firstVisible, lastVisible,visibleCount,totalCount);
						}
					}
				} break;
			}
		}
	}
}
