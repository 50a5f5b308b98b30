/*
 * Saves a checkbox's state as "true" or "false" in the app settings, choosing the key from the
 * button id. message_set_checkbox writes is_common_notice_switch_open, index_quote_checkbox writes
 * index_quote_switch, and other ids are ignored.
 */
package com.wellebex.winner.items;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.base.WinnerApplication;

class NoticeSwitchListener implements OnCheckedChangeListener {

	final HomeNoticeSetView view;

	NoticeSwitchListener(HomeNoticeSetView view) {
		this.view = view;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView.getId() == R.id.message_set_checkbox) {
			WinnerApplication.getInstance().getSettings().setValue("is_common_notice_switch_open",
					String.valueOf(isChecked));
		} else if (buttonView.getId() == R.id.index_quote_checkbox) {
			WinnerApplication.getInstance().getSettings().setValue("index_quote_switch",
					String.valueOf(isChecked));
		}

	}

}
