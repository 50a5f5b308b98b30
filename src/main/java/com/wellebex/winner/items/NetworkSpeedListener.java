package com.wellebex.winner.items;

import com.wellebex.armo.sdk.common.config.NetworkAddr;
import com.wellebex.armo.sdk.interfaces.net.NetworkMeasureListener;

import java.util.Collections;

class NetworkSpeedListener implements NetworkMeasureListener {

	final NewSiteSetting setting;

	NetworkSpeedListener(NewSiteSetting setting) {
		this.setting = setting;
	}

	@Override
	public void onSpeed(NetworkAddr addr, long speed, boolean success) {
		// Results for addresses not in siteAddrs are ignored.
		int i = setting.siteAddrs.indexOf(addr);
		if (i != -1) {
			System.err.println(success);
			if (success) {
				setting.siteItems.get(i).setSpeed(speed);
			} else {
				setting.siteItems.get(i).setSpeed(speed);
			}
			// Once every pending measurement has answered, sorts by speed, keeps siteAddrs in the
			// same order and refreshes the list on the handler's thread.
			setting.measuredCount--;
			if (setting.measuredCount == 0) {
				Collections.sort(setting.siteItems);
				setting.siteAddrs.clear();
				for (SiteSpeedEntry item : setting.siteItems) {
					setting.siteAddrs.add(item.getAddr());
				}
				setting.firstRender = true;
				setting.handler.post(setting.refreshRunnable);
			}
		}
	}

}
