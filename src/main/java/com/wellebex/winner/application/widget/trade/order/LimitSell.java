/*
 * Limit sell panel: reports sell mode through isBuyMode, sets entrust property "d" and order type
 * LS after the base preShow, and returns focus to the code input after the base reset.
 */
package com.wellebex.winner.application.widget.trade.order;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.winner.application.widget.base.Widget;

public class LimitSell extends EntrustPanelBase {

	public LimitSell(Context context, Widget owner, ViewGroup layout) {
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
		entrustProp = "d";
		orderType = OrderType.LS;
	}
	
	@Override
	protected void onResetClick() {
		super.onResetClick();
		codeNameInput.requestFocus();
	}
}
