/*
 * Events that SafeScanManager and ScanListener push to the bound view; onScanRestored replays
 * stored progress and found apps to a view that joins a scan late.
 */
package com.wellebex.winner.application.widget.safe;

import com.wellebex.winner.model.AppInfo;

import java.util.List;

interface ScanCallback {
	void onScanStarted(int total);
	void onScanProgress(int scanPercent, int remainingPercent);
	void onScanRestored(int scanPercent, int scanTotal, int remainingPercent, List<AppInfo> appList);
	void onAppFound(AppInfo app);
	void onScanCompleted();
	void onScanEnded();
}
