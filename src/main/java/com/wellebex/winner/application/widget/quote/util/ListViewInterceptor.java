/*
 * Starts a drag only when a press lands on a row's handle, and swallows the rest of that gesture
 * until the finger lifts or the gesture is cancelled.
 */
package com.wellebex.winner.application.widget.quote.util;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.wellebex.stockwinner.zxzqhd.R;

/**
 * 可拖动排序的列表：按住行内的拖动图标（dragId）移到另一行后松开，回调 onValuesSelected(起始行, 目标行)。
 */
public class ListViewInterceptor extends ListView {
	private OnValuesSelectedListener dropListener;
	/**
	 * INVALID_POSITION means no drag is in progress, and onTouchEvent then falls back to normal
	 * list handling.
	 */
	private int dragFrom = INVALID_POSITION;

	public ListViewInterceptor(Context context) {
		super(context);
	}

	public ListViewInterceptor(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListViewInterceptor(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setDropListener(OnValuesSelectedListener listener) {
		this.dropListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Without a drop listener no drag ever starts, so onTouchEvent never reaches the listener
		// call with it unset.
		if (ev.getAction() == MotionEvent.ACTION_DOWN && dropListener != null) {
			int position = pointToPosition((int) ev.getX(), (int) ev.getY());
			// pointToPosition gives an adapter position, but getChildAt takes an index among
			// visible children, hence the subtraction of getFirstVisiblePosition.
			View row = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
			View handle = row == null ? null : row.findViewById(R.id.dragId);
			if (handle != null) {
				Rect r = new Rect();
				handle.getHitRect(r);
				// The hit rect is in the row's coordinates, so the touch is shifted by the row's
				// left and top; a touch at y=250 on a row whose top is 200 tests y=50.
				if (r.contains((int) ev.getX() - row.getLeft(), (int) ev.getY() - row.getTop())) {
					dragFrom = position;
					return true;
				}
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragFrom == INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		int action = ev.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			int to = pointToPosition((int) ev.getX(), (int) ev.getY());
			int from = dragFrom;
			// dragFrom is cleared before the callback, so a cancel or a drop off any row also ends
			// the drag.
			dragFrom = INVALID_POSITION;
			if (action == MotionEvent.ACTION_UP && to != INVALID_POSITION && to != from) {
				dropListener.onValuesSelected(from, to);
			}
		}
		return true;
	}
}
