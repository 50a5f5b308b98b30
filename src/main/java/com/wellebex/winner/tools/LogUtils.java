/*
 * Thin wrapper that sends an info-level message to the Android log.
 */
package com.wellebex.winner.tools;

import android.util.Log;

public class LogUtils {

	public static void info(String clazz,String log) {
		Log.i(clazz, log);
	}

}
