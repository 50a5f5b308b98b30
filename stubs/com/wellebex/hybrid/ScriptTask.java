// Stands in for the hybrid web framework's hand-over of a callback script to the UI thread.
package com.wellebex.hybrid;

class ScriptTask implements Runnable {

	private final HybridView view;
	private final String script;

	ScriptTask(HybridView view, String script) {
		this.view = view;
		this.script = script;
	}

	@Override
	public void run() {
		view.evaluateJavascript(script, null);
	}
}
