// Stands in for the hybrid web framework's runner of an asynchronous plugin action.
package com.wellebex.hybrid;

import com.wellebex.hybrid.api.Plugin;

import org.json.JSONArray;

class PluginTask implements Runnable {

	private final HybridView view;
	private final Plugin plugin;
	private final String action;
	private final JSONArray args;
	private final String callbackId;

	PluginTask(HybridView view, Plugin plugin, String action, JSONArray args, String callbackId) {
		this.view = view;
		this.plugin = plugin;
		this.action = action;
		this.args = args;
		this.callbackId = callbackId;
	}

	@Override
	public void run() {
		view.sendPluginResult(view.runPlugin(plugin, action, args, callbackId), callbackId);
	}
}
