/*
 * Captures a store and a value at construction; run() later saves that value through
 * ConfigManager.saveSetting under the key "version" with an empty fourth argument.
 */
package com.wellebex.winner.config;

import com.wellebex.winner.tools.AccountStore;

class VersionTask implements Runnable {
	
	final ConfigManager owner;
	
	final AccountStore store;
	
	final String value;

	VersionTask(ConfigManager owner, AccountStore store, String value) {
		this.owner = owner;
		this.store = store;
		this.value = value;
	}
	
	@Override
	public void run() {
		owner.saveSetting(store, "version", value, "");
	}
}
