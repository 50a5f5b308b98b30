/*
 * Runnable that sets the held adapter on the list view's scroll container when run is called.
 */
package com.wellebex.winner.items;

import android.widget.ListAdapter;

class HListSetAdapterTask implements Runnable {

	final HListView listView;
	final ListAdapter adapter;

	HListSetAdapterTask(HListView listview, ListAdapter adapter) {
		this.listView = listview;
		this.adapter = adapter;
	}

	@Override
	public void run() {
		listView.scrollContainer.setAdapter(adapter);
	}

}
