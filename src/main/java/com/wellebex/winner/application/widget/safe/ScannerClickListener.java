/*
 * Routes the scan screen's stop and restart buttons to the shared SafeScanManager; restart calls
 * startScan directly, with the manager's current scan type and without requestScan's checks.
 */
package com.wellebex.winner.application.widget.safe;

import android.view.View;

import com.wellebex.stockwinner.zxzqhd.R;

class ScannerClickListener implements View.OnClickListener {

	final SafeScannerView view;
	ScannerClickListener(SafeScannerView view) {
		this.view = view;
	}
	
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.safe_scanner_stop) {
			SafeScanManager.getInstance(this.view.getContext()).stopScan();
		} else if (view.getId() == R.id.safe_scanner_restart) {
			SafeScanManager.getInstance(this.view.getContext()).startScan();
		}
	}
	
}
