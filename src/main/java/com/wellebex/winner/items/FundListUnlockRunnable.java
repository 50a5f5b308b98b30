/*
 * Runnable that sets the list view's toastAllowed flag back to true when run.
 */
package com.wellebex.winner.items;

class FundListUnlockRunnable implements Runnable {
	final FundListView listView;

	FundListUnlockRunnable(FundListView fundlistview) {
		listView = fundlistview;
	}

	@Override
	public void run() {
		listView.toastAllowed = true;
	}
}
