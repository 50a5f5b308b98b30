/*
 * Variant of QuoteBuySellWidget that keeps all of its behaviour and only swaps in the
 * trade_quote_buysell layout as its content view.
 */
package com.wellebex.winner.application.widget.trade;

import android.content.Context;
import android.view.ViewGroup;

import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.application.widget.quote.QuoteBuySellWidget;

public class TradeQuoteBuySellWidget extends QuoteBuySellWidget {

    public TradeQuoteBuySellWidget(Context context, Widget hsWidget,
            ViewGroup contentView)
    {
        super(context, hsWidget, contentView);
    }

	@Override
	public ViewGroup createContentView()
	{
		return inflateView(R.layout.trade_quote_buysell, null);
	}
}
