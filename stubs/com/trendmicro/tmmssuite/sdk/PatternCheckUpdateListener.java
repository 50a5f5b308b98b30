// Stands in for the security SDK's listener of a pattern version check.
package com.trendmicro.tmmssuite.sdk;

public interface PatternCheckUpdateListener {

	void onPrepareCheckUpdate(PatternInfo current);

	void onCheckUpdateComplete(PatternInfo latest);

	void onCheckUpdateCancelled(PatternUpdateCancelledCode code);

	void onCheckUpdateEnd();
}
