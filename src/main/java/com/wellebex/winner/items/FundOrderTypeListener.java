/*
 * Maps the popup index 0, 1 or 2 to a fixed order id and sends it with the fund code through the
 * detail view's sendCodeMessage; any other index sends nothing.
 */
package com.wellebex.winner.items;

class FundOrderTypeListener implements OverlayItemSelectListener {
	final FundCompanyOrderClickListener parent;
	final String code;

	FundOrderTypeListener(FundCompanyOrderClickListener parent, String code) {
		this.parent = parent;
		this.code = code;
	}

	@Override
	public void onSelected(int index) {
		String orderId = null;
		switch (index) {
		case 0:
			orderId = "1-21-5-2";
			break;
		case 1:
			orderId = "1-21-5-1";
			break;
		case 2:
			orderId = "1-21-5-3";
			break;
		default:
			break;
		}
		if (orderId != null) {
			parent.view.sendCodeMessage(code, orderId);
		}
	}
}
