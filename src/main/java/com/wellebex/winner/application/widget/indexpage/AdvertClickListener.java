/*
 * Turns a click on the advertisement area into an event registered on the owning content widget.
 * The event is built from the configured advertisement string, and only when that string has
 * exactly three comma-separated parts.
 */
package com.wellebex.winner.application.widget.indexpage;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.message.MessageHolder;

final class AdvertClickListener implements View.OnClickListener {
	final IndexContentWidget owner;

	AdvertClickListener(IndexContentWidget ownerRef) {
		owner = ownerRef;
	}

	@Override
	public void onClick(View v) {
		String items = WinnerApplication.getInstance().getDataManager()
				.getConfig("advertisement");
		if (!TextUtils.isEmpty(items)) {
			// expects three comma separated parts, the second one is the id
			String[] codes = items.split(",");
			// "a,7,b" posts "7"; "a,7" has two parts and "a,,b" has an empty second part, so both
			// return without registering anything.
			if ((codes.length != 3) || (codes[1] == null)
					|| (codes[1].length() <= 0))
				return;
			Message msg = new Message();
			msg.what = 5377;
			msg.obj = codes[1];
			owner.registerEvent(new MessageHolder(
					5376, msg));
		}
	}
}
