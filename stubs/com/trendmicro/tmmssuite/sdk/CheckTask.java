// Stands in for the security SDK's pattern check: the held version, then the latest one.
package com.trendmicro.tmmssuite.sdk;

import android.content.Context;

class CheckTask implements Runnable {

	private final Context context;
	private final PatternCheckUpdateListener listener;

	CheckTask(Context context, PatternCheckUpdateListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			PatternInfo current = PatternStore.getCurrent(context);
			listener.onPrepareCheckUpdate(current);
			listener.onCheckUpdateComplete(PatternStore.getLatest());
		} catch (Exception e) {
			listener.onCheckUpdateCancelled(PatternUpdateCancelledCode.ERR_UNKNOWN);
		}
		listener.onCheckUpdateEnd();
	}
}
