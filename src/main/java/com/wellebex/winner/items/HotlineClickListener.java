package com.wellebex.winner.items;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

/**
 * Opens the dialer with the hotline number that setPhoneNumber keeps in the button's hint.
 */
class HotlineClickListener implements View.OnClickListener {

	final HelpServiceCenterView view;

	HotlineClickListener(HelpServiceCenterView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		CharSequence number = view.phoneButton.getHint();
		if (!TextUtils.isEmpty(number)) {
			view.getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
		}
	}
}
