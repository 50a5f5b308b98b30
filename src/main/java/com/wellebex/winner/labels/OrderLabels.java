/*
 * Holds fixed order-type label texts, written as Unicode escapes, and a flag computed once when
 * the class initializes.
 */
package com.wellebex.winner.labels;

import android.os.Build;

public class OrderLabels {

	public static final CharSequence labelBestFiveToLimit = "\u4e94\u6863\u5373\u65f6\u6210\u4ea4\u5269\u4f59\u8f6c\u9650\u4ef7";
	public static final CharSequence labelBestFiveCancel = "\u4e94\u6863\u5373\u65f6\u6210\u4ea4\u5269\u4f59\u64a4\u9500";
	public static final CharSequence labelCounterpartyBest = "\u5bf9\u624b\u65b9\u6700\u4f18\u4ef7\u683c";
	public static final CharSequence labelOwnBest = "\u672c\u65b9\u6700\u4f18\u4ef7\u683c";
	public static final CharSequence labelImmediateCancel = "\u5373\u65f6\u6210\u4ea4\u5269\u4f59\u64a4\u9500";
	public static final CharSequence labelFillOrKill = "\u5168\u989d\u6210\u4ea4\u6216\u64a4\u9500";
	public static final CharSequence labelLimit = "\u9650\u4ef7\u59d4\u6258";
	
	/**
	 * Build.VERSION.SDK is the API level as a string; it is parsed to an int, so the flag is true
	 * from API level 5 upward.
	 */
	public static boolean isSdkSupported = Integer.valueOf(Build.VERSION.SDK).intValue() >= 5;
}
