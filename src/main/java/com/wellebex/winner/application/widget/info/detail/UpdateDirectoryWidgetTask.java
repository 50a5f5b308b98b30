/*
 * Refreshes an existing directory widget with a new service list and the owner's selectedIndex,
 * then shows it; without a directory widget it does nothing.
 */
package com.wellebex.winner.application.widget.info.detail;

import java.util.ArrayList;

class UpdateDirectoryWidgetTask implements Runnable {
	final InfoMainWidget owner;
	final ArrayList list;

	UpdateDirectoryWidgetTask(InfoMainWidget owner, ArrayList list) {
		this.owner = owner;
		this.list = list;
	}

	@Override
	public void run() {
		if (owner.directoryWidget != null) {
			owner.directoryWidget.setServices(list);
			owner.directoryWidget.setSelectedIndex(owner.selectedIndex);
			owner.directoryWidget.show2();
		}
	}
}
