// Stands in for the security SDK's pattern update agent: reports the held pattern version and raises it to the latest on update.
package com.trendmicro.tmmssuite.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PatternUpdateAgent {

	static final Handler handler = new Handler(Looper.getMainLooper());

	private PatternUpdateAgent() {
	}

	public static void checkUpdateInfo(Context context, PatternCheckUpdateListener listener) {
		handler.post(new CheckTask(context, listener));
	}

	public static void updatePattern(Context context, PatternUpdateListener listener) {
		handler.post(new UpdateTask(context, listener));
	}
}
