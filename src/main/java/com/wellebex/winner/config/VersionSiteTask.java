/*
 * Captures a store and a value at construction; run() later saves that value through
 * ConfigManager.saveSetting under the key "version_site" with an empty fourth argument.
 */
package com.wellebex.winner.config;

import com.wellebex.winner.tools.AccountStore;

class VersionSiteTask implements Runnable {
	
	final ConfigManager owner;
	
	final AccountStore store;
	
	final String value;

	VersionSiteTask(ConfigManager owner, AccountStore store, String value) {
		this.owner = owner;
		this.store = store;
		this.value = value;
	}
	
	@Override
	public void run() {
		owner.saveSetting(store, "version_site", value, "");
	}
}
