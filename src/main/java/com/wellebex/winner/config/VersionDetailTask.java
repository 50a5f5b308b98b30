/*
 * Captures a store, a value and its type details when built, so that a later run() saves them
 * through ConfigManager.saveSettingWithType under the fixed key "version". All fields are final,
 * so the values saved are those given to the constructor.
 */
package com.wellebex.winner.config;

import com.wellebex.winner.tools.AccountStore;

class VersionDetailTask implements Runnable {
	
	final ConfigManager owner;
	
	final AccountStore store;
	
	final String value;
	
	final int count;
	
	final String category;

	final String detail;
	
	final String extra;

	VersionDetailTask(ConfigManager owner, AccountStore store, String value, int count, String category, String detail, String extra) {
		
		this.owner = owner;
		this.store = store;
		this.value = value;
		this.count = count;
		this.category = category;
		this.detail = detail;
		this.extra = extra;
	}
	
	@Override
	public void run() {
		owner.saveSettingWithType(store, "version", value, count, category, detail, extra);
	}
}
