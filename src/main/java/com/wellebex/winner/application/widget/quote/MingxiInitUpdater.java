/*
 * Runnable that gives the view's adapter its current code and row limit, then attaches the adapter
 * to the list.
 */
package com.wellebex.winner.application.widget.quote;

class MingxiInitUpdater implements Runnable {

	final QuoteMingxiView owner;

	MingxiInitUpdater(QuoteMingxiView arg1) {
		super();
		owner = arg1;
	}

	@Override
	public void run() {
		owner.adapter.setCodeInfo(owner.codeInfo);
		owner.adapter.setMaxRows(owner.position);
		owner.listView.setAdapter(owner.adapter);
	}

}
