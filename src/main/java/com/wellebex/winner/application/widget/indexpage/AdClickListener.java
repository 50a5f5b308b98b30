/*
 * Turns a tap on the advertisement view into an event for the owning index panel, taking the
 * target from the "advertisement" config entry.
 */
package com.wellebex.winner.application.widget.indexpage;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.wellebex.winner.application.base.WinnerApplication;
import com.wellebex.winner.message.MessageHolder;

class AdClickListener implements View.OnClickListener {
	
	final IndexPanelWidget owner;
	
	AdClickListener(IndexPanelWidget widget) {
		owner = widget;
	}
	
	@Override
	public void onClick(View v) {
		// The value must be a comma-separated triple and only its middle field is sent, so "a,b,c"
		// sends "b", while "a,b" or "a,,c" sends nothing.
		String urlStr = WinnerApplication.getInstance().getDataManager().getConfig("advertisement");
		if (!(TextUtils.isEmpty(urlStr))) {
			String[] infos = urlStr.split(",");
			if (infos.length == 3 && infos[1] != null
					&& infos[1].length() > 0) {
				Message msg = new Message();
				msg.what = 5377;
				msg.obj = infos[1];
				owner.registerEvent(new MessageHolder(
						5376, msg));
			}
		}
	}
}
