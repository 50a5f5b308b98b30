/*
 * Implements a ListView whose rows share one horizontal scroll offset, stored in the
 * QuoteTableAdapter. onTouchEvent turns a mainly horizontal fling into a Scroller animation.
 * computeScroll copies the scroller's x into the adapter during drawing, and syncScroll then
 * scrolls each row's drag view, plus the header's, to that offset. setAdapter accepts only a
 * QuoteTableAdapter, or null.
 */
package com.wellebex.winner.items;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.quote.util.BaseSelector;
import com.wellebex.winner.model.QuoteTableAdapter;

public class MyContainner extends ListView {
	/** View of the pressed */
	private View pressedView;
	protected boolean enabled = false;
	int selectedIndex = -1;
	VelocityTracker velocityTracker;
	Scroller scroller;
	int pendingScroll = 0;
	/**
	 * Upper bound passed to the scroller when flinging, so the offset stays within 0..maxScroll.
	 */
	int maxScroll = 0;
	boolean hasMoved = false;
	LinearLayout headerView;
	QuoteTableAdapter dataAdapter;
	private boolean needRefresh = false;
	int lastPosition = 0;
	BaseSelector quoteHandler;
	boolean scrollEnabled = true;
	public boolean locked = false;

	public MyContainner(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOnTouchListener(this.touchListener);
		this.setOnScrollListener(this.scrollListener);

		scroller = new Scroller(context);
		// A default adapter keeps dataAdapter non-null, so the scroll code works before setAdapter
		// supplies the real one.
		this.dataAdapter = new QuoteTableAdapter(context,null,null);
		dataAdapter.setScrollOffset(scroller.getCurrX());
		gestureDetector = new GestureDetector( new ContainnerGestureListener(MyContainner.this));
	}

	public MyContainner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setOnTouchListener(this.touchListener);
		this.setOnScrollListener(this.scrollListener);

		scroller = new Scroller(context);
		this.dataAdapter = new QuoteTableAdapter(context,null,null);
		dataAdapter.setScrollOffset(scroller.getCurrX());
		gestureDetector = new GestureDetector( new ContainnerGestureListener(MyContainner.this));
	}

	private GestureDetector gestureDetector;

	/** Clear pressed state of selected child */
	final void clearPressed() {
		// Clears the pressed look from the list, then from the selected row if there is one;
		// otherwise it clears the row remembered on ACTION_DOWN and forgets it.
		setPressed(false); // disable selected
		View v = getSelectedView();
		if (v != null)
			v.setPressed(false);
		else if (pressedView != null) {
			pressedView.setPressed(false);
			pressedView = null;
		}
	}

	/** Scroll every row and the header to the adapter's horizontal offset */
	final void syncScroll() {
		boolean r = false;
		// Every child is cast to ListFixedView, so the adapter must produce only such rows. r
		// records whether any row was out of step with the offset.
		for (int i = 0; i < this.getChildCount(); i++) {
			View lv = ((ListFixedView) this.getChildAt(i)).getDragView();
			if (lv.getScrollX() != this.dataAdapter.getScrollOffset())
				r = true;
			lv.scrollTo(this.dataAdapter.getScrollOffset(), 0);
		}

		// The header is scrolled only when at least one row had to move, and only if its first
		// child is a ViewGroup containing a dragView.
		if (r && this.headerView != null) {
			if (this.headerView.getChildAt(0) instanceof ViewGroup) {
				View lv = this.headerView.findViewById(R.id.dragView);
				if (lv != null) {
					if (lv.getScrollX() != this.dataAdapter.getScrollOffset())
						lv.scrollTo(this.dataAdapter.getScrollOffset(), 0);
				}
			}
		}
		
		this.invalidate();
	}

	public void setMaxScroll(int currentMax) {
		this.maxScroll = currentMax;
	}

	public void setHeaderView(LinearLayout headerView) {
		this.headerView = headerView;
	}

	public void setQuoteHandler(BaseSelector quoteHandler) {
		this.quoteHandler = quoteHandler;
	}

	public void setRefreshOnAdapter(boolean refresh) {
		this.needRefresh = refresh;
	}

	@Override
	public void computeScroll() {
		// While the animation runs, each frame pushes the current x into the adapter; negative
		// values are skipped so the offset never goes below 0.
		if (scroller.computeScrollOffset()) {
			int sx = scroller.getCurrX();
			if (sx >= 0) {
				this.dataAdapter.setScrollOffset(sx);
				this.syncScroll();
			}
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		this.setOnTouchListener(this.touchListener);
		this.setOnScrollListener(this.scrollListener);

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Events that the gesture detector consumes bypass the velocity tracking and the list's
		// own handling.
		if (gestureDetector.onTouchEvent(ev))
			return true;
		if (velocityTracker == null)
			velocityTracker = VelocityTracker.obtain();
		velocityTracker.addMovement(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			hasMoved = false;
			// A touch during a running fling stops it, jumps straight to its final x and returns
			// false, so this touch does not also act as a tap on a row.
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
				dataAdapter.setScrollOffset(scroller.getFinalX());
				syncScroll();
				clearPressed();
				return false;
			} else {
				int x = (int) ev.getX();
				int y = (int) ev.getY();
				int position = pointToPosition(x, y);
				int offset = position - getFirstVisiblePosition();
				// pointToPosition returns -1 off any row, which makes the offset negative;
				// getChildAt then returns null.
				if (pressedView == null)
					pressedView = getChildAt(offset);
			}

			break;
		case MotionEvent.ACTION_MOVE:

			break;
		case MotionEvent.ACTION_UP:
			// Velocities are in pixels per second. The tracker is recycled here and obtained again
			// on the next event.
			velocityTracker.computeCurrentVelocity(1000);
			float velocityX = velocityTracker.getXVelocity(),
					velocityY = velocityTracker.getYVelocity();
			velocityTracker.recycle();
			velocityTracker = null;
			// A fling needs |vx| > 50 and more horizontal than vertical speed. For example, vx =
			// -800 and vy = 100 start a fling from the current offset with velocity 1600. It is
			// negated so that a leftward swipe increases the offset, and doubled.
			if (Math.abs(velocityX) > 50
					&& (Math.abs(velocityY) < Math.abs(velocityX))) {

				int s = dataAdapter.getScrollOffset();
				scroller.fling(s, 0, (int) -velocityX * 2, 0, 0, maxScroll, 0,
						0);
				this.postInvalidate();
				clearPressed();
				return true;
			} else {
				if (hasMoved) {
					clearPressed();
					return true;
				} else {
					clearPressed();
				}
			}

			break;

		}
		return super.onTouchEvent(ev);
	}

	View.OnTouchListener touchListener= new ContainnerTouchListener(this);

	AbsListView.OnScrollListener scrollListener = new ContainnerScrollListener(this);

	/** Set adapter */
	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		if (adapter instanceof QuoteTableAdapter) {
			dataAdapter = (QuoteTableAdapter) adapter;
			if (needRefresh)
				dataAdapter.selectDefault();
		} else if (adapter != null) {
			throw new RuntimeException("must use DataAdapter");
		}
	}
	
}
