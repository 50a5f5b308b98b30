// Stands in for the hybrid web framework's view: a WebView whose pages call the app's plugins through a JavaScript bridge.
package com.wellebex.hybrid;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.wellebex.hybrid.api.Plugin;
import com.wellebex.hybrid.api.PluginResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pages reach the bridge as window.HybridBridge.exec(service, action, argsJson, callbackId)
 * (assets/www/js/hybrid.js wraps it); results come back as
 * hybrid.callback(callbackId, status, message, keepCallback).
 */
public class HybridView extends WebView {

	public static final String BRIDGE_NAME = "HybridBridge";
	private static final String LOCAL_PREFIX = "localhost://";
	private static final String ASSET_PREFIX = "file:///android_asset/www/";

	private final Handler uiHandler = new Handler(Looper.getMainLooper());
	private PluginManager pluginManager;

	public HybridView(Context context) {
		super(context);
		init();
	}

	public HybridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public HybridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	@SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
	private void init() {
		getSettings().setJavaScriptEnabled(true);
		setWebViewClient(new HybridWebViewClient(this));
		addJavascriptInterface(new HybridBridge(this), BRIDGE_NAME);
		pluginManager = new PluginManager(this);
	}

	@Override
	public void loadUrl(String url) {
		if (url != null && url.startsWith(LOCAL_PREFIX)) {
			url = ASSET_PREFIX + url.substring(LOCAL_PREFIX.length());
		}
		super.loadUrl(url);
	}

	public Activity getActivity() {
		Context c = getContext();
		while (c instanceof ContextWrapper) {
			if (c instanceof Activity) {
				return (Activity) c;
			}
			c = ((ContextWrapper) c).getBaseContext();
		}
		return null;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * A page's call: finds the plugin named service and runs action with the JSON array args.
	 * A synchronous action (plugin.isSynch) runs at once and its result is also returned as JSON
	 * text; any other action is run on the UI thread later and null is returned. Every result
	 * but NO_RESULT goes to the page's callbackId.
	 */
	public String exec(String service, String action, String args, String callbackId) {
		Plugin plugin = pluginManager.getPlugin(service);
		if (plugin == null) {
			return deliver(new PluginResult(PluginResult.Status.CLASS_NOT_FOUND_EXCEPTION, service), callbackId);
		}
		JSONArray arguments;
		try {
			arguments = new JSONArray(args == null || args.length() == 0 ? "[]" : args);
		} catch (JSONException e) {
			return deliver(new PluginResult(PluginResult.Status.JSON_EXCEPTION), callbackId);
		}
		if (plugin.isSynch(action)) {
			return deliver(runPlugin(plugin, action, arguments, callbackId), callbackId);
		}
		uiHandler.post(new PluginTask(this, plugin, action, arguments, callbackId));
		return null;
	}

	PluginResult runPlugin(Plugin plugin, String action, JSONArray args, String callbackId) {
		try {
			return plugin.execute(action, args, callbackId);
		} catch (RuntimeException e) {
			return new PluginResult(PluginResult.Status.ERROR, String.valueOf(e.getMessage()));
		}
	}

	private String deliver(PluginResult result, String callbackId) {
		if (result == null) {
			return null;
		}
		sendPluginResult(result, callbackId);
		return result.toJSONString();
	}

	/** Calls the page's callback with the result; NO_RESULT sends nothing. */
	public void sendPluginResult(PluginResult result, String callbackId) {
		if (result == null || callbackId == null || result.getStatus() == PluginResult.Status.NO_RESULT) {
			return;
		}
		sendJavascript("window.hybrid&&hybrid.callback(" + JSONObject.quote(callbackId) + ","
				+ JSONObject.quote(result.getStatus().name()) + "," + result.getMessage() + ","
				+ result.getKeepCallback() + ");");
	}

	public void sendJavascript(String script) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			evaluateJavascript(script, null);
		} else {
			uiHandler.post(new ScriptTask(this, script));
		}
	}
}
