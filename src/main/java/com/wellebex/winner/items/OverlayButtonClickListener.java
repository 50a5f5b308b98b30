/*
 * Click handler shared by the popup's buttons. It passes the button's integer tag, its index, to
 * the callback if one is set, then dismisses the popup in every case.
 */
package com.wellebex.winner.items;

import android.view.View;
import android.view.View.OnClickListener;

class OverlayButtonClickListener implements OnClickListener {

	final QuoteTrendOverlayPopup popup;

	OverlayButtonClickListener(QuoteTrendOverlayPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		if (popup.callback != null) {
			popup.callback.onSelected((Integer) v.getTag());
		}
		popup.dismiss();
	}

}
