/*
 * BuyPanel variant that, each time stock info is applied, queries the exchange entrust data for
 * the current account and exchange type. The enable_amount from a 28525 reply is posted through
 * UpdateQuotaRunnable and shown in marketQuotaView; 302 replies get no extra handling here.
 */
package com.wellebex.winner.application.widget.trade.order2;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellebex.armo.quote.StockInfo;
import com.wellebex.armo.sdk.common.busi.TablePacket;
import com.wellebex.armo.sdk.interfaces.event.INetworkEvent;
import com.wellebex.stockwinner.zxzqhd.R;
import com.wellebex.winner.application.widget.base.Widget;
import com.wellebex.winner.net.TradeRequests;

public class StockRationWidget extends BuyPanel {

	/**
	 * Set in preShow; a quota update that runs before then would find it null.
	 */
	TextView marketQuotaView;

	public StockRationWidget(Context context, Widget perent, ViewGroup fui) {
		super(context, perent, fui);
	}
	
	@Override
	protected void applyStockInfo(StockInfo stockInfo) {
		super.applyStockInfo(stockInfo);
		
		TradeRequests.queryExchangeEntrust(getStockAccount(),
				exchangeType, this.handler);

	}

	@Override
	protected void onNetworkEvent(INetworkEvent event) {
		super.onNetworkEvent(event);
		int functionID = event.getFunctionId();
		switch (functionID) {
		case 28525:
			TablePacket table = new TablePacket(event.getMessageBody());
			final String enableAmount = table.getInfoByParam("enable_amount");
			// Posted through runOnUiThread2 so the TextView is touched from the UI thread rather
			// than from this handler.
			this.runOnUiThread2(new UpdateQuotaRunnable(this, enableAmount));

			break;
		case 302:
			break;
		default:
			break;
		}
	}
	@Override
	public ViewGroup createContentView() {
		return inflateLayout(R.layout.trade_newstock_ration_widget);
	}

	@Override
	protected void preShow() {
		super.preShow();
		
		marketQuotaView = (TextView) findView(R.id.market_quota_et);
		
		
	}

}
