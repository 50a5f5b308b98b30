// Stands in for the security SDK's scan loop: one step per app, a package is malware when the pattern lists it.
package com.trendmicro.tmmssuite.sdk;

import java.util.List;
import java.util.Set;

class ScanTask implements Runnable {

	private final LocalMalwareScanner scanner;
	private final List<String> packages;
	private final Set<String> malware;
	private int next = -1;
	private int malwareCount = 0;

	ScanTask(LocalMalwareScanner scanner, List<String> packages, Set<String> malware) {
		this.scanner = scanner;
		this.packages = packages;
		this.malware = malware;
	}

	MalwareScanEndResult endResult() {
		return new MalwareScanEndResult(Math.max(next, 0), malwareCount);
	}

	@Override
	public void run() {
		if (scanner.task != this) {
			return;
		}
		MalwareScanListener listener = scanner.listener;
		int total = packages.size();
		if (next < 0) {
			listener.onPrepareScan();
			listener.onScanStart(total);
			next = 0;
		} else {
			String pkg = packages.get(next);
			String name = scanner.appName(pkg);
			listener.onOneAppScanning(pkg, name);
			boolean found = malware.contains(pkg);
			MalwareScanOneAppResult result = new MalwareScanOneAppResult(name, pkg,
					found ? MalwareScanOneAppResult.MALWARE : MalwareScanOneAppResult.CLEAN);
			if (found) {
				malwareCount++;
				listener.onMalwareScanned(result, next);
			}
			next++;
			listener.onOneAppScanned(result, next, total);
		}
		if (scanner.task != this) {
			return;
		}
		if (next < total) {
			scanner.handler.post(this);
		} else {
			scanner.task = null;
			MalwareScanEndResult end = endResult();
			listener.onScanComplete(end);
			listener.onScanEnd(end);
		}
	}
}
