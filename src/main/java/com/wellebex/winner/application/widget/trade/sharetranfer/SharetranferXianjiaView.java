/*
 * A trade entrust view that keeps the TradeEntrustMainView behaviour and only inflates the
 * trade_newthridmarket_confirmbuysell layout. afterInflate simply calls the base class.
 */
package com.wellebex.winner.application.widget.trade.sharetranfer;

import android.content.Context;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.trade.items.TradeEntrustMainView;

public class SharetranferXianjiaView extends TradeEntrustMainView {

	public SharetranferXianjiaView(Context context) {
		super(context);
	}

	@Override
	protected int getLayoutResId() {

		return R.layout.trade_newthridmarket_confirmbuysell;
	}

	@Override
	protected void afterInflate() {
		super.afterInflate();
	}

}
