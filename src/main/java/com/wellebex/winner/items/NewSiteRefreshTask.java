/*
 * Runnable wrapper that asks the site setting to refresh its list when run.
 */
package com.wellebex.winner.items;

class NewSiteRefreshTask implements Runnable {

	final NewSiteSetting setting;

	NewSiteRefreshTask(NewSiteSetting setting) {
		this.setting = setting;
	}

	@Override
	public void run() {
		setting.refreshList();
	}

}
