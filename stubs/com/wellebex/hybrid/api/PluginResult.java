// Stands in for the hybrid web framework's plugin result: a status and a message handed to the page's callback.
package com.wellebex.hybrid.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginResult {

	public enum Status {
		NO_RESULT, OK, JSON_EXCEPTION, CLASS_NOT_FOUND_EXCEPTION, ERROR
	}

	private final Status status;
	private final String message;
	private boolean keepCallback = false;

	public PluginResult(Status status) {
		this.status = status;
		this.message = null;
	}

	public PluginResult(Status status, String message) {
		this.status = status;
		this.message = message == null ? null : JSONObject.quote(message);
	}

	public PluginResult(Status status, JSONObject message) {
		this.status = status;
		this.message = message == null ? null : message.toString();
	}

	public PluginResult(Status status, JSONArray message) {
		this.status = status;
		this.message = message == null ? null : message.toString();
	}

	public Status getStatus() {
		return status;
	}

	/** The message as JSON text ("null" when there is none). */
	public String getMessage() {
		return message == null ? "null" : message;
	}

	public boolean getKeepCallback() {
		return keepCallback;
	}

	public void setKeepCallback(boolean keepCallback) {
		this.keepCallback = keepCallback;
	}

	public String toJSONString() {
		return "{\"status\":" + JSONObject.quote(status.name()) + ",\"message\":" + getMessage()
				+ ",\"keepCallback\":" + keepCallback + "}";
	}
}
