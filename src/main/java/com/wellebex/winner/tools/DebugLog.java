/*
 * Minimal level-gated logger that sends debug messages to the Android log under one fixed tag.
 */
package com.wellebex.winner.tools;

import android.util.Log;

public class DebugLog {

	public static int LEVEL_NONE = 0;
	public static int LEVEL_ERROR = 100;
	public static int LEVEL_WARN = 200;
	public static int LEVEL_DEBUG = 300;

	/**
	 * Public and mutable; at its default LEVEL_NONE, debug prints nothing until this is set to
	 * LEVEL_DEBUG or higher.
	 */
	public static int logLevel = LEVEL_NONE;

	/**
	 * 调试级别输出
	 * @param obj
	 */
	public static void debug(Object obj) {
		if (logLevel >= LEVEL_DEBUG) {
			print("DEBUG", obj);
		}
	}

	private static void print(String tag, Object obj) {
		// Null objects are dropped; others are printed as "-[DEBUG]-> text".
		if (obj != null){
			String msg = "-["+tag+"]-> "+obj.toString();
			Log.d("Winner", msg);
		}		
		
	}

}
