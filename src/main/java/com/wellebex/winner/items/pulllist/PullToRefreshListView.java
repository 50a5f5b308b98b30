/*
 * Pull-to-refresh list whose content is a PullListView with id android.R.id.list; item clicks, the
 * adapter and clicks by position go to that inner list. Scrolling is turned off at construction,
 * so touches still reach the list while a refresh runs.
 */
package com.wellebex.winner.items.pulllist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase {
	ListView listView;
	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScrollEnabled(false);
	}
	public PullToRefreshListView(Context context) {
		super(context);
		setScrollEnabled(false);
	}
	
	@Override
	protected View createContentView(Context context, AttributeSet attrs) {
		return initView(context, attrs);
	}
	
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}
	public void setAdapter(ListAdapter listAdapter) {
		listView.setAdapter(listAdapter);
	}
	
	public boolean performClickAtPosition(View view, int position, long id) {
		return listView.performItemClick(view, position, id);
	}

	protected ListView initView(Context context, AttributeSet attrs) {
		
		// Runs from the base constructor through createContentView, which sets listView before any
		// other call.
		listView =  new PullListView(this,context, attrs);
		listView.setId(android.R.id.list);
		return listView;
	}
	
	/**
	 * Returns the inner list's adapter, which is null until setAdapter is called.
	 */
	public ListAdapter canPull() {
		 return listView.getAdapter();
	}
	
	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo() {
		return ((PullListView) getContentView()).getContextMenuInfo();
	}
	
}
