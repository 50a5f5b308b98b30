/*
 * On confirm, downloads the user's saved stock list, keyed by the custom account when the settings
 * say one is in use and otherwise by a device identifier. The reply goes to the widget's stock
 * listener.
 */
package com.wellebex.winner.application.widget.quote;

import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.net.TradeRequests;

class MacConfirmListener implements
		DialogInterface.OnClickListener {

	final QuoteListWidget panel;
	
	MacConfirmListener(QuoteListWidget rhs) { panel = rhs; }
	
	@Override
	public void onClick(DialogInterface dialog,
			int which) {
		String macId = WinnerApplication.getInstance().getDeviceInfo().getDeviceId();
		// Without a device id from the app, the Wi-Fi adapter's MAC address is used instead;
		// either id is only sent when no custom account is set.
		if (macId == null) {
			WifiManager wifi = (WifiManager) panel.context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wInfo = wifi.getConnectionInfo();
			macId = wInfo.getMacAddress();
		}
		TradeRequests.downloadMyStock(WinnerApplication.getInstance().getSettings()
				.isCustomAccount() ? WinnerApplication.getInstance()
				.getSettings().getCustomAccount() : macId,
				panel.stockListener);
	}

}
