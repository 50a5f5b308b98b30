// Stands in for the security SDK's listener of a pattern update.
package com.trendmicro.tmmssuite.sdk;

public interface PatternUpdateListener {

	void onPrepareUpdate();

	void onUpdateStart();

	void onUpdateGoing(int progress);

	void onUpdateComplete(PatternUpdateResult result);

	void onUpdateCancelled(PatternUpdateCancelledCode code);

	void onUpdateEnd();
}
