/*
 * Runnable that tells the held adapter its data changed. The adapter must be a QuoteTableAdapter,
 * or run throws ClassCastException.
 */
package com.wellebex.winner.items;

import android.widget.ListAdapter;

import com.wellebex.winner.model.QuoteTableAdapter;

class HListNotifyAdapterTask implements Runnable {

	final HListView listView;
	final ListAdapter adapter;

	HListNotifyAdapterTask(HListView listview, ListAdapter adapter) {
		this.listView = listview;
		this.adapter = adapter;
	}

	@Override
	public void run() {
		((QuoteTableAdapter) adapter).notifyDataSetChanged();
	}

}
