/*
 * Third-market sell panel: reports sell mode, sets entrust property "c" and order type IS after
 * the base preShow, disables the agreement number field, and keeps the base class's buy layout.
 */
package com.wellebex.winner.application.widget.trade.order;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.winner.application.widget.base.Widget;

public class ThirdMarketSell extends ThirdMarketEntrustBase {

	public ThirdMarketSell(Context context, Widget owner, ViewGroup layout) {
		super(context, owner, layout);
	}

	@Override
	protected String getPriceValue() {
		return "卖出";
	}

	@Override
	protected boolean isBuyMode() {
		return false;
	}

	@Override
	protected void preShow() {
		super.preShow();
		entrustProp = "c";
		orderType = OrderType.IS;
        agreementNoEdit.setEnabled(false);
	}
}
