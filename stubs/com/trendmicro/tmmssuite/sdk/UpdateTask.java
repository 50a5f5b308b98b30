// Stands in for the security SDK's pattern update: progress in steps, then the held version becomes the latest.
package com.trendmicro.tmmssuite.sdk;

import android.content.Context;

class UpdateTask implements Runnable {

	private static final int STEP = 25;

	private final Context context;
	private final PatternUpdateListener listener;
	private int progress = -1;

	UpdateTask(Context context, PatternUpdateListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void run() {
		if (progress < 0) {
			listener.onPrepareUpdate();
			listener.onUpdateStart();
			progress = 0;
			PatternUpdateAgent.handler.post(this);
			return;
		}
		progress = Math.min(100, progress + STEP);
		listener.onUpdateGoing(progress);
		if (progress < 100) {
			PatternUpdateAgent.handler.post(this);
			return;
		}
		try {
			PatternInfo current = PatternStore.getCurrent(context);
			PatternInfo latest = PatternStore.getLatest();
			if (latest.versionCode > current.versionCode) {
				PatternStore.setCurrent(context, latest);
				current = latest;
			}
			listener.onUpdateComplete(new PatternUpdateResult(current));
		} catch (Exception e) {
			listener.onUpdateCancelled(PatternUpdateCancelledCode.ERR_UNKNOWN);
		}
		listener.onUpdateEnd();
	}
}
