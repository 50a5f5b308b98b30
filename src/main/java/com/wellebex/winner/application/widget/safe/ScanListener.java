/*
 * Receives scanner SDK events for SafeScanManager and is the only code shown that advances its
 * progress fields. Each scanned app updates scanPercent and remainingPercent. Each flagged app
 * raises malwareCount, goes to the bound callback and is kept in appList. Start, complete, cancel
 * and end events set the manager's scanning and scanFinished flags and are passed on.
 */
package com.wellebex.winner.application.widget.safe;

import com.wellebex.winner.model.AppInfo;
import com.trendmicro.tmmssuite.sdk.MalwareScanCancelledCode;
import com.trendmicro.tmmssuite.sdk.MalwareScanEndResult;
import com.trendmicro.tmmssuite.sdk.MalwareScanListener;
import com.trendmicro.tmmssuite.sdk.MalwareScanOneAppResult;

class ScanListener implements MalwareScanListener {

	final SafeScanManager manager;
	ScanListener(SafeScanManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void onMalwareScanned(MalwareScanOneAppResult result, int currentAppIndex) {
		
	}

	@Override
	public void onOneAppScanned(MalwareScanOneAppResult result, int scannedTotal, int total) {
		// A result code of 1 is what this code counts as malware.
		if (result.result == 1) {
			manager.malwareCount++;
			AppInfo appItem = new AppInfo(result.appName, result.packageName);
			if (manager.callback != null)
				manager.callback.onAppFound(appItem);
			// Stored with or without a view, so a later restore lists it. contains relies on
			// AppInfo.equals to skip an app already listed.
			if (!manager.appList.contains(appItem))
				manager.appList.add(appItem);
		}
		// Both values are integer percentages. For example, 30 of 120 scanned with 2 flagged gives
		// 25 and (30-2)*100/120 = 23, and the view shows 23 as the score. A total of 0 makes both
		// divisions throw ArithmeticException.
		manager.scanPercent = scannedTotal * 100 / total;
		manager.remainingPercent = (scannedTotal - manager.malwareCount) * 100 / total;
		if (manager.callback != null)
			manager.callback.onScanProgress(manager.scanPercent, manager.remainingPercent);
	}

	@Override
	public void onOneAppScanning(String packageName, String appName) {
		
	}

	@Override
	public void onPrepareScan() {
		
	}

	@Override
	public void onScanCancelled(MalwareScanEndResult result, MalwareScanCancelledCode code) {
		// Only scanning is cleared on cancel; scanFinished stays false, so a same-type requestScan
		// starts a fresh scan.
		manager.scanning = false;
	}

	@Override
	public void onScanComplete(MalwareScanEndResult result) {
		// scanFinished lets a later same-type requestScan restore the results instead of
		// rescanning.
		manager.scanFinished = true;
		if (manager.callback != null)
			manager.callback.onScanCompleted();
	}

	@Override
	public void onScanEnd(MalwareScanEndResult result) {
		manager.scanning = false;
		if (manager.callback != null)
			manager.callback.onScanEnded();
	}

	@Override
	public void onScanStart(int appCount) {
		manager.scanning = true;
		// Progress is in percent, so the bar's max is 100 whatever appCount is.
		manager.scanTotal = 100;
		if (manager.callback != null) {
			manager.callback.onScanStarted(manager.scanTotal);
			// Replays the current state so the bound view also receives the manager's appList.
			manager.callback.onScanRestored(manager.scanPercent, manager.scanTotal, manager.remainingPercent, manager.appList);
		}
	}

}
