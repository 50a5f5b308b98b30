/*
 * Pull-to-refresh container for an AbsListView. It tells the base class when the list can be
 * pulled, manages an empty view and reports scrolling. It registers itself as the list's scroll
 * listener, so a listener given through setOnScrollListener receives forwarded calls. It also
 * fires OnLastItemVisibleListener when the last item comes into view. The list sits in a
 * FrameLayout so that an empty view can be stacked over it.
 */
package com.wellebex.winner.items.pulllist;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T>
	implements OnScrollListener {
	private OnLastItemVisibleListener lastItemListener;
	private AbsListView.OnScrollListener externalScrollListener;
	
	
	public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		getContentView().setOnScrollListener(this);
	}
	
	public PullToRefreshAdapterViewBase(Context context) {
		super(context);
		getContentView().setOnScrollListener(this);
	}
	private FrameLayout contentContainer;
	private View emptyView;
	/**
	 * First visible position at the last onLastItemVisible call; -1 lets the first call fire.
	 */
	private int lastFirstVisiblePosition = -1;
	
	/**
	 * Pull down is ready when the list is empty, or when row 0 is first visible and its top is not
	 * above the list's top.
	 */
	private boolean canPull() {
		boolean isReadyForPull = false;
		if (getContentView().getCount() == 0) {
			isReadyForPull = true;
		} else if (getContentView().getFirstVisiblePosition() == 0) {
			final View firstVisibleChild = getContentView()
					.getChildAt(0);
			if (firstVisibleChild != null) {
				isReadyForPull = firstVisibleChild.getTop() >= getContentView().getTop();
			}
		}
		return isReadyForPull;
	}
	private boolean isListAtBottom() {
		boolean isReadyForPull = false;
		int itemCount =  getContentView().getCount();
		int lastVisiblePosition = getContentView().getLastVisiblePosition();
		if (itemCount == 0) {
			isReadyForPull = true;
		} else if (lastVisiblePosition == itemCount - 1) {
			// Converts the adapter position to a child index, e.g. first 10 and last 17 give child
			// 7.
			final View lastVisibleChild = getContentView().getChildAt(
					lastVisiblePosition - getContentView().getFirstVisiblePosition());
			if (lastVisibleChild != null) {
				isReadyForPull = lastVisibleChild.getBottom() <= getContentView().getBottom();
			}
		}
		return isReadyForPull;
	}
	@Override
	protected void addContentView(Context context, T refreshableView) {
		
		contentContainer = new FrameLayout(context);
		contentContainer.addView(refreshableView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		// Zero height with weight 1 lets the container fill the space left by the header and
		// footer.
		addView(contentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 0, 1.0f));
	}
	/**
	 * Swaps the empty view: the old one leaves the container, and the new one is detached from any
	 * parent, added over the list and set as its empty view; null just removes it.
	 */
	public final void measureChild(View childView) {
		if( emptyView != null) {
			contentContainer.removeView(emptyView);
		}
		if(childView != null) {
			ViewParent viewParent = childView.getParent();
			if (viewParent != null && viewParent instanceof ViewGroup) {
				((ViewGroup) viewParent).removeView(childView);
			}
			contentContainer.addView(childView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		}
		((AbsListView)getContentView()).setEmptyView(childView);
		emptyView = childView;
	}
	public final void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
		lastItemListener = listener;
	}
	/** Takes the list's scroll calls through this view, which keeps its own listener on the list. */
	public final void setOnScrollListener(AbsListView.OnScrollListener listener) {
		externalScrollListener = listener;
	}
	@Override
	protected boolean isReadyForPullDown() {
		return canPull();
	}

	@Override
	protected boolean isReadyForPullUp() {
		return isListAtBottom();
	}
	
	public void moveContent() {
		
		// On the main thread the reset runs now; otherwise a ResetRunnable is posted so it runs on
		// the UI thread.
		if (Thread.currentThread().getId() == Looper.getMainLooper()
				.getThread().getId()) {
			resetState();
		} else {
			post(new ResetRunnable(this));
		}
	}
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if(lastItemListener != null && visibleItemCount > 0) {
			// Fires once per first position: e.g. first 15, visible 5, total 20 fires, and later
			// calls with first still 15 do not.
			if(firstVisibleItem + visibleItemCount == totalItemCount && firstVisibleItem != lastFirstVisiblePosition) {
				lastFirstVisiblePosition = firstVisibleItem;
				lastItemListener.onLastItemVisible();
			}
		}
		if( externalScrollListener != null) {
			externalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if( externalScrollListener != null) {
			externalScrollListener.onScrollStateChanged(view, scrollState);
		}
		
	}
	
	
}
