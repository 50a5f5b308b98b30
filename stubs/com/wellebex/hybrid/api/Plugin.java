// Stands in for the hybrid web framework's plugin base: the page calls execute(action, args, callbackId) through the bridge.
package com.wellebex.hybrid.api;

import com.wellebex.hybrid.HybridView;

import org.json.JSONArray;

public abstract class Plugin {

	/** The view the plugin serves; set by the framework when the plugin is registered. */
	public HybridView hybrid;

	public Plugin() {
	}

	public abstract PluginResult execute(String action, JSONArray args, String callbackId);

	/** True: the action runs at once on the caller's thread; false: it runs later on the UI thread. */
	public boolean isSynch(String action) {
		return false;
	}

	/** Page events ("onPageStarted", "onPageFinished") reach every plugin of the view. */
	public Object onMessage(String id, Object data) {
		return null;
	}

	/** Hands a result to the page's callback, for answers that arrive after execute returned. */
	public void success(PluginResult result, String callbackId) {
		hybrid.sendPluginResult(result, callbackId);
	}
}
