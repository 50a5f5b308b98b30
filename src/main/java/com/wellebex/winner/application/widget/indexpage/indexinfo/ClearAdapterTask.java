/*
 * Detaches the owning widget's list adapter; it is posted to the UI thread when a page comes back
 * with no rows.
 */
package com.wellebex.winner.application.widget.indexpage.indexinfo;

class ClearAdapterTask implements Runnable {
	final IndexInfoListWidget owner;

	ClearAdapterTask(IndexInfoListWidget owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.listView2.setAdapter(null);
	}
}
