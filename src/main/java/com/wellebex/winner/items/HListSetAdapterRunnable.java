/*
 * Runnable that installs the held adapter on the list view's scroll container, deferring
 * setAdapter until run is called.
 */
package com.wellebex.winner.items;

import android.widget.ListAdapter;

class HListSetAdapterRunnable implements Runnable {

	final HListView listView;
	final ListAdapter adapter;

	HListSetAdapterRunnable(HListView listview, ListAdapter adapter) {
		this.listView = listview;
		this.adapter = adapter;
	}

	@Override
	public void run() {
		listView.scrollContainer.setAdapter(adapter);
	}

}
