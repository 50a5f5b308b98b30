// Stands in for the hybrid web framework's JavaScript interface (window.HybridBridge).
package com.wellebex.hybrid;

import android.webkit.JavascriptInterface;

public class HybridBridge {

	private final HybridView view;

	HybridBridge(HybridView view) {
		this.view = view;
	}

	@JavascriptInterface
	public String exec(String service, String action, String args, String callbackId) {
		return view.exec(service, action, args, callbackId);
	}
}
