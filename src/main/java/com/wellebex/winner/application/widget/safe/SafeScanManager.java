/*
 * Holds one scan's state outside the views, so a scanner screen that is closed and reopened can
 * redraw its progress and found apps. getInstance returns one shared manager, and its constructor
 * registers ScanListener with the local scanner. ScanListener writes the counters, appList and the
 * scanning and scanFinished flags as the scan runs, and forwards each event to the current
 * ScanCallback. requestScan either restores the bound view or starts a new scan, of installed apps
 * for type 1 or of running processes for any other type.
 */
package com.wellebex.winner.application.widget.safe;

import android.content.Context;
import android.widget.Toast;

import com.wellebex.winner.model.AppInfo;
import com.trendmicro.tmmssuite.sdk.LocalMalwareScanner;
import com.trendmicro.tmmssuite.sdk.MalwareScanListener;
import com.trendmicro.tmmssuite.sdk.MalwareScanner;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全&杀毒扫描管理类(保持扫描状态,进度等)
 */
public class SafeScanManager {

	/**
	 * Kept by the static instance; contexts given to later getInstance calls are ignored.
	 */
	private Context context;
    private MalwareScanner scanner;
	private int scanType = 0;
	private static SafeScanManager instance;
	/**
	 * Holds one callback at a time; setCallback replaces the previous view's, so only the most
	 * recently bound view receives events.
	 */
	ScanCallback callback;
	
	/**
	 * Set on start and cleared by ScanListener on end or cancel. Together with scanType it blocks
	 * a second kind of scan while one runs.
	 */
	boolean scanning = false;
	int malwareCount = 0;
	int scanPercent = 0;
	int scanTotal = 0;
	int remainingPercent = 0;
	boolean scanFinished = false;
	
	List<AppInfo> appList;
	
	/**
	 * Unlike startScan, this leaves scanning and scanType untouched; scanning is cleared only when
	 * the scanner reports cancel or end.
	 */
	public void resetState() {
		malwareCount = 0;
		scanPercent = 0;
		scanTotal = 0;
		remainingPercent = 0;
		scanFinished = false;
		appList = new ArrayList<AppInfo>();
	}
	
	public void setCallback(ScanCallback callback) {
		this.callback = callback;
	}
	
	public static SafeScanManager getInstance(Context context) {
		if (SafeScanManager.instance == null)
			SafeScanManager.instance = new SafeScanManager(context);
		return instance;
	}
	
	public SafeScanManager(Context context) {
		this.context = context;
		this.scanner = LocalMalwareScanner.getInstance(context, scanListener);
	}
	
	public void requestScan(int type) {
		// A request of the other type is refused while a scan runs, for example a quick scan (0)
		// requested during a full scan (1). The toast names the requested type.
		if (this.scanType != type && this.scanning) {
			Toast.makeText(context, (type == 1 ? "安全扫描" : "快速扫描")+"正在扫描, 请先停止.", Toast.LENGTH_SHORT).show();
			return;
		}
		// 正在扫描或同类扫描已完成时只恢复界面状态
		if (scanning || (this.scanType == type && this.scanFinished)) {
			if (callback != null)
				callback.onScanRestored(scanPercent, scanTotal, remainingPercent, appList);
			if (scanFinished)
				callback.onScanEnded();
			return;
		}
		// Reached only for a new type, or for the same type when it is neither running nor
		// finished.
		this.scanType = type;
		startScan();
	}
	
	public void stopScan() {
		this.resetState();
		// State is reset before cancelling, so the counters read zero even before the cancel
		// callbacks arrive.
		this.scanner.cancelScan();
	}
	
	public boolean isScanning(int type) {
		return this.scanType == type && this.scanning;
	}
	
	public void startScan() {
		malwareCount = 0;
		scanPercent = 0;
		scanTotal = 0;
		remainingPercent = 0;
		scanning = true;
		scanFinished = false;
		appList = new ArrayList<AppInfo>();
		if (this.scanType == 1) {
			this.scanner.scanInstalled();
		} else {
			this.scanner.scanProcess();
		}
	}


	/**
	 * Field initializers run before the constructor body, so scanListener is already set when the
	 * constructor passes it to LocalMalwareScanner.
	 */
	private MalwareScanListener scanListener = new ScanListener(this);
}
