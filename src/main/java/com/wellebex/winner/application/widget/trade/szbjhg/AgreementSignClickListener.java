/*
 * Opens the agreement text dialog for a tapped view, using the view's id as the key into the sign
 * view's agreement items.
 */
package com.wellebex.winner.application.widget.trade.szbjhg;

import android.view.View;

class AgreementSignClickListener implements View.OnClickListener {
	
	final AgreementSignEntrustView signView;

	AgreementSignClickListener(AgreementSignEntrustView view) {
		signView = view;
	}

	@Override
	public void onClick(View v) {
		// Taps that arrive before any items are loaded, or when the items are empty, do nothing.
		if (null == signView.agreementItems) {
			return;
		}
		if (signView.agreementItems.size() <= 0) {
			return;
		}
		String[] array = signView.agreementItems.get(v.getId());
		// Each entry must hold at least two strings; the first two are passed in order to
		// showAgreementDialog.
		if(array == null || array.length < 2){
			return;
		}
		signView.showAgreementDialog(array[0], array[1]);
	}
}
