/*
 * Limit buy panel: after the base preShow it sets entrust property "d" and order type LB, and
 * after the base reset it moves focus back to the code input.
 */
package com.wellebex.winner.application.widget.trade.order;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.winner.application.widget.base.Widget;

public class LimitBuy extends EntrustPanelBase {

	public LimitBuy(Context context, Widget owner, ViewGroup layout) {
		super(context, owner, layout);
	}

	@Override
	protected String getPriceValue() {
		return "买入";
	}

	@Override
	protected void preShow() {
		super.preShow();
		entrustProp = "d";
		orderType = OrderType.LB;
	}

	@Override
	protected void onResetClick() {
		super.onResetClick();
		codeNameInput.requestFocus();
	}
}
