/*
 * Gives the owner's existing service widget a new service list and shows it; serviceWidget must
 * already be set when this runs.
 */
package com.wellebex.winner.application.widget.info.detail;

import java.util.ArrayList;

class UpdateServiceWidgetTask implements Runnable {
	final InfoMainWidget owner;
	final ArrayList list;

	UpdateServiceWidgetTask(InfoMainWidget owner, ArrayList list) {
		this.owner = owner;
		this.list = list;
	}

	@Override
	public void run() {
		owner.serviceWidget.setServices(list);
		owner.serviceWidget.show2();
	}
}
