/*
 * On click, reads the trimmed fund code from the detail view. It shows an overlay popup at the
 * clicked view with three order types: subscribe, subscribe during offering, and redeem. The
 * chosen type goes to FundOrderTypeListener together with that code.
 */
package com.wellebex.winner.items;

import android.view.View;

class FundCompanyOrderClickListener implements View.OnClickListener {
	final FundCompanyDetailView view;

	FundCompanyOrderClickListener(FundCompanyDetailView view) {
		this.view = view;
	}

	@Override
	public void onClick(View arg0) {
		final QuoteTrendOverlayPopup popup = new QuoteTrendOverlayPopup(
				view.getContext());
		String codeString = view.codeText.getText().toString().trim();
		if (null != codeString) {
			final String code = codeString;

			String[] orders = new String[] { "申购", "认购", "赎回" };
			popup.setItems(orders, new FundOrderTypeListener(this, code));
			popup.showAt(arg0);
		}

	}
}
