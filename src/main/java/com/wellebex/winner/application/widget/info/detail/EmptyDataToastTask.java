/*
 * Shows a fixed toast on the owner's context telling the user that no column data is available.
 */
package com.wellebex.winner.application.widget.info.detail;

import com.wellebex.winner.tools.CommonUtils;

class EmptyDataToastTask implements Runnable {
	final InfoMainWidget owner;

	EmptyDataToastTask(InfoMainWidget owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		CommonUtils.showToast(owner.context, "没有任何栏目数据！");
	}
}
