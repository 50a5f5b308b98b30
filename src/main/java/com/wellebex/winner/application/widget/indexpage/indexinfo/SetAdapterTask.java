/*
 * Sets the owner's current adapter on its list; posted to the UI thread after a page of titles has
 * been parsed.
 */
package com.wellebex.winner.application.widget.indexpage.indexinfo;

class SetAdapterTask implements Runnable {
	final IndexInfoListWidget owner;

	SetAdapterTask(IndexInfoListWidget owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.listView2.setAdapter(owner.adapter);
	}
}
