/*
 * Creates a new service widget in the owner's left layout, hands it the service list and shows it,
 * overwriting any earlier owner.serviceWidget.
 */
package com.wellebex.winner.application.widget.info.detail;

import java.util.ArrayList;

class CreateServiceWidgetTask implements Runnable {
	final InfoMainWidget owner;
	final ArrayList list;

	CreateServiceWidgetTask(InfoMainWidget owner, ArrayList list) {
		this.owner = owner;
		this.list = list;
	}

	@Override
	public void run() {
		owner.serviceWidget = new InfoServiceWidget(owner.context, owner,
				owner.leftLayout);
		owner.serviceWidget.setServices(list);
		owner.serviceWidget.show2();
	}
}
