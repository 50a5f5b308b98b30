/*
 * Intention buy panel: after the base preShow runs, it sets entrust property "a" and order type
 * HB; its price label text is fixed.
 */
package com.wellebex.winner.application.widget.trade.order;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.winner.application.widget.base.Widget;

public class IntentionBuy extends EntrustPanelBase {

	public IntentionBuy(Context context, Widget owner, ViewGroup layout) {
		super(context, owner, layout);
	}

	@Override
	protected String getPriceValue() {
		return "意向买入";
	}

	@Override
	protected void preShow() {
		super.preShow();
		entrustProp = "a";
		orderType = OrderType.HB;
	}
}
