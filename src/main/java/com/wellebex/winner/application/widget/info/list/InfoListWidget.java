/*
 * Base widget for paged info lists. During preShow it finds a ListView with id android.R.id.list,
 * plus an optional empty view, and attaches the touch, key and scroll listeners. Subclasses supply
 * onReachTop and onReachBottom. The touch listener writes the gesture direction and start position
 * into the package-private fields touchY, scrollUp and loading. The scroll listener reads those
 * fields to decide when an end of the list has been reached and sets loading so that one gesture
 * triggers at most one callback.
 */
package com.wellebex.winner.application.widget.info.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.wellebex.winner.application.widget.base.Widget;

public abstract class InfoListWidget extends Widget {
	/**
	 * Null until preShow runs, so setOnItemClickListener and setAdapter calls made before then are
	 * silently dropped.
	 */
	protected ListView listView;
	
	/**
	 * Not read in this class; it is the default page size left for subclasses.
	 */
	protected short pageSize = 20;
	
	/**
	 * Shared with the listeners: set to the raw touch y on finger down, then replaced by the edge
	 * child's screen y when a drag starts.
	 */
	int touchY = 0;
	boolean scrollUp = false;
	/**
	 * Set to true when an end-of-list callback fires, and cleared by ListTouchListener on every
	 * move or release.
	 */
	boolean loading = false;

	public InfoListWidget(Context context, Widget parentWidget,
			ViewGroup container) {
		super(context, parentWidget, container);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		if (listView != null) {
			listView.setOnItemClickListener(listener);
		}
	}

	public void setAdapter(ListAdapter adapter) {
		if (listView != null) {
			listView.setAdapter(adapter);
		}
	}

	public abstract void onReachTop();

	public abstract void onReachBottom();

	@Override
	protected void onAfterHide() {
		super.onAfterHide();
	}

	@Override
	protected void onHidden() {
		super.onHidden();
	}

	@Override
	protected void onShow() {
		super.onShow();
	}

	@Override
	protected void preShow() {
		super.preShow();

		View emptyView = findView(android.R.id.empty);
		listView = (ListView) findView(android.R.id.list);
		// Fails fast, because every later step and both public setters depend on this ListView.
		if (listView == null) {
			throw new RuntimeException(
					"Your content must have a ListView whose id attribute is "
							+ "'android.R.id.list'");
		}
		if (emptyView != null) {
			listView.setEmptyView(emptyView);
		}
		listView.setOnTouchListener(touchListener);
		listView.setOnKeyListener(keyListener);
		listView.setOnScrollListener(scrollListener);
	}

	/**
	 * Listener instances are created once per widget and attached again on each preShow, so the
	 * state they share lives on this widget.
	 */
	private View.OnTouchListener touchListener = new ListTouchListener(this);

	private View.OnKeyListener keyListener = new ListKeyListener(this);

	protected AbsListView.OnScrollListener scrollListener = new ListScrollListener(this);
}
