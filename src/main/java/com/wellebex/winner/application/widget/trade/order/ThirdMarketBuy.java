/*
 * Third-market buy panel: uses the buy layout, sets entrust property "c" and order type IB after
 * the base preShow, and disables or unfocuses the agreement number, code, price and seat fields so
 * the user cannot type into them; the quote selection paths of the base class fill them.
 */
package com.wellebex.winner.application.widget.trade.order;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.stockwinner.zxzqhd.R;

public class ThirdMarketBuy extends ThirdMarketEntrustBase {

	public ThirdMarketBuy(Context context, Widget owner, ViewGroup layout) {
		super(context, owner, layout);
	}

	@Override
	protected String getPriceValue() {
		return "买入";
	}

	@Override
	public ViewGroup createContentView() {
		return inflateLayout(R.layout.trade_third_qd_buy);
	}

	@Override
	protected void preShow() {
		super.preShow();
		entrustProp = "c";
		orderType = OrderType.IB;
		agreementNoEdit.setEnabled(false);
		codeNameInput.setFocusable(false);
		priceEdit.setFocusable(false);
		counterpartySeatEdit.setFocusable(false);
	}

}
